/*
 * Declares the single text field of R.layout.item_no_internet and the static factories that create
 * its binding. Factories without a component argument pass DataBindingUtil.getDefaultComponent()
 * to a deprecated overload. That overload calls ViewDataBinding.inflateInternal, or bind for an
 * existing view, keyed by R.layout.item_no_internet. ItemNoInternetBindingImpl supplies the text
 * view from slot 1 of its bindings array.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Binding for R.layout.item_no_internet: the no-internet popup text.
 */
public abstract class ItemNoInternetBinding extends ViewDataBinding {
  @NonNull
  public final TextView notificationText;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected ItemNoInternetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView notificationText) {
    // ItemNoInternetBindingImpl passes 0 for the local field count, so no observable field is
    // tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationText = notificationText;
  }

  @NonNull
  public static ItemNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<ItemNoInternetBinding>inflateInternal(inflater, R.layout.item_no_internet, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached and its layout parameters are not
    // measured against a container.
    return ViewDataBinding.<ItemNoInternetBinding>inflateInternal(inflater, R.layout.item_no_internet, null, false, component);
  }

  public static ItemNoInternetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoInternetBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind result is cast to this class after the lookup by R.layout.item_no_internet.
    return (ItemNoInternetBinding)bind(component, view, R.layout.item_no_internet);
  }
}
