/*
 * Exposes seven views of the fragment_orders_list layout as final fields: four text views, a main
 * container and two RecyclerViews. Instances come from the static inflate methods, which build the
 * tree from R.layout.fragment_orders_list, or from bind on a tree already inflated from that
 * layout. Calls without a component use DataBindingUtil's default component and forward to the
 * deprecated overloads, which end in ViewDataBinding.inflateInternal or bind.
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

public abstract class FragmentOrdersListBinding extends ViewDataBinding {
  /**
   * Typed as TextView, not Button, so callers get only the TextView API for it.
   */
  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView locationLine;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView noOrdersLabel;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final RecyclerView stacksList;

  @NonNull
  public final TextView userInfoLabel;

  /**
   * A subclass must pass views in this exact order; two same-typed views swapped here would
   * compile and end up under the wrong field names.
   */
  protected FragmentOrdersListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editButton, TextView locationLine, RelativeLayout mainLayout, TextView noOrdersLabel,
      RecyclerView ordersList, RecyclerView stacksList, TextView userInfoLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = editButton;
    this.locationLine = locationLine;
    this.mainLayout = mainLayout;
    this.noOrdersLabel = noOrdersLabel;
    this.ordersList = ordersList;
    this.stacksList = stacksList;
    this.userInfoLabel = userInfoLabel;
  }

  @NonNull
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters, as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentOrdersListBinding>inflateInternal(inflater, R.layout.fragment_orders_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree.
    return ViewDataBinding.<FragmentOrdersListBinding>inflateInternal(inflater, R.layout.fragment_orders_list, null, false, component);
  }

  public static FragmentOrdersListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrdersListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so the cast holds only for a view inflated from
    // fragment_orders_list.
    return (FragmentOrdersListBinding)bind(component, view, R.layout.fragment_orders_list);
  }
}
