/*
 * Declares the typed view handles for the app_bar_main top bar and the static factories that
 * create or attach a binding for it. Each inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.app_bar_main. The subclass then fills the six final fields
 * through the protected constructor. Overloads without a component argument pass DataBindingUtil's
 * default component.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Binding for R.layout.app_bar_main, the top bar: back and menu buttons, logo, page title and the
 * courier status.
 */
public abstract class AppBarMainBinding extends ViewDataBinding {
  /**
   * Each view field is set once in the constructor from the mapped view tree and is never
   * reassigned.
   */
  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final TextView buttonMenu;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusText;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected AppBarMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buttonBack, TextView buttonMenu, ImageView logo, TextView pageTitle,
      ImageView statusImage, TextView statusText) {
    // Java requires the super call first. It records the root and the number of observed local
    // fields, which AppBarMainBindingImpl passes as zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonMenu = buttonMenu;
    this.logo = logo;
    this.pageTitle = pageTitle;
    this.statusImage = statusImage;
    this.statusText = statusText;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless one was set
    // through setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters, and the returned
    // binding's root is not added to it.
    return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated root detached and without parent layout
    // parameters.
    return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, null, false, component);
  }

  public static AppBarMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated app_bar_main. The layout id is what selects this
    // binding type, so the cast holds.
    return (AppBarMainBinding)bind(component, view, R.layout.app_bar_main);
  }
}
