/*
 * Declares the fourteen typed view fields of R.layout.item_order and the static factories that
 * inflate or bind it. The constructor only stores the views it receives; ItemOrderBindingImpl
 * supplies them from its bindings array. Each factory without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which calls
 * ViewDataBinding.inflateInternal or bind with R.layout.item_order. Every field is final, so after
 * construction a binding keeps pointing at the same view objects.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Binding for R.layout.item_order: one order row of the orders list, with its stack markers.
 */
public abstract class ItemOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final RelativeLayout bottomStack;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView isLongFlag;

  @NonNull
  public final TextView isVipFlag;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final RelativeLayout orderTableBack;

  @NonNull
  public final TextView orderTableNumber;

  @NonNull
  public final TextView orderingEnabled;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView selectorView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView timer;

  @NonNull
  public final RelativeLayout topStack;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, RelativeLayout bottomStack, RelativeLayout container, TextView isLongFlag,
      TextView isVipFlag, TextView orderNumber, RelativeLayout orderTableBack,
      TextView orderTableNumber, TextView orderingEnabled, ImageView rightArrow,
      ImageView selectorView, TextView status, TextView timer, RelativeLayout topStack) {
    // ItemOrderBindingImpl passes 0 here, so the base class tracks no observable fields for this
    // row.
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.bottomStack = bottomStack;
    this.container = container;
    this.isLongFlag = isLongFlag;
    this.isVipFlag = isVipFlag;
    this.orderNumber = orderNumber;
    this.orderTableBack = orderTableBack;
    this.orderTableNumber = orderTableNumber;
    this.orderingEnabled = orderingEnabled;
    this.rightArrow = rightArrow;
    this.selectorView = selectorView;
    this.status = status;
    this.timer = timer;
    this.topStack = topStack;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A convenience overload: it only fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the row to root, false uses root only for
    // layout parameters.
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, null, false, component);
  }

  public static ItemOrderBinding bind(@NonNull View view) {
    // Binds an already inflated item_order view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base lookup by R.layout.item_order is cast to this class.
    return (ItemOrderBinding)bind(component, view, R.layout.item_order);
  }
}
