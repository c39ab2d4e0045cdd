/*
 * Exposes the three views of the fragment_orders_history_list layout as final fields: a main
 * container, a label and the orders list. Instances come from the static inflate methods, which
 * create the tree from R.layout.fragment_orders_history_list, or from bind, which wraps a tree
 * already inflated from that layout. The overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated versions.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valtalia.app.R;

public abstract class FragmentOrdersHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView noOrdersLabel;

  @NonNull
  public final RecyclerView ordersList;

  /**
   * Arguments must arrive in field order; _localFieldCount is the number of observed objects the
   * subclass tracks.
   */
  protected FragmentOrdersHistoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout mainLayout, TextView noOrdersLabel,
      RecyclerView ordersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.noOrdersLabel = noOrdersLabel;
    this.ordersList = ordersList;
  }

  @NonNull
  public static FragmentOrdersHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrdersHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters for the inflated root, as
    // with LayoutInflater.inflate.
    return ViewDataBinding.<FragmentOrdersHistoryListBinding>inflateInternal(inflater, R.layout.fragment_orders_history_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrdersHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrdersHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree.
    return ViewDataBinding.<FragmentOrdersHistoryListBinding>inflateInternal(inflater, R.layout.fragment_orders_history_list, null, false, component);
  }

  public static FragmentOrdersHistoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrdersHistoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed in selects the binding class, so view must come from
    // fragment_orders_history_list for the cast to hold.
    return (FragmentOrdersHistoryListBinding)bind(component, view, R.layout.fragment_orders_history_list);
  }
}
