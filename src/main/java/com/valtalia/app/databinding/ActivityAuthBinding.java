/*
 * Declares the typed view handles of the auth screen layout and the static factories that produce
 * them. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_auth, and data binding creates the concrete subclass. The short overloads pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Binding for R.layout.activity_auth: the auth screen, with the app bar include above the fragment
 * container.
 */
public abstract class ActivityAuthBinding extends ViewDataBinding {
  /**
   * The binding of an included layout, not a View. Its views are reached through its own fields.
   */
  @NonNull
  public final AppBarMainBinding appBarContainer;

  /**
   * Holds the auth screen's fragments.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The layout's root view, bindings slot 0 in the subclass.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarMainBinding appBarContainer, FrameLayout fragmentContainer, RelativeLayout mainLayout) {
    // _localFieldCount tells the base class how many observed fields to track; the subclass passes
    // 1 for the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarContainer = appBarContainer;
    this.fragmentContainer = fragmentContainer;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes get no parent to apply them and the
    // caller must attach the view itself.
    return ViewDataBinding.<ActivityAuthBinding>inflateInternal(inflater, R.layout.activity_auth, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_auth layout for a binding of this type to
   * come back.
   */
  public static ActivityAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAuthBinding)bind(component, view, R.layout.activity_auth);
  }
}
