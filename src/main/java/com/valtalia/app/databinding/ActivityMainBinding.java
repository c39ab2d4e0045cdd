/*
 * Declares the typed view handles of the main screen layout and the static factories that produce
 * them. The fields cover the drawer, the main layout with its app bar include, the fragment host,
 * the three status labels and the drawer's menu list. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_main, and data binding creates
 * the concrete subclass. The short overloads pass the default component.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valtalia.app.R;

/**
 * Binding for R.layout.activity_main: the drawer, the main layout with the app bar include, the
 * fragment container and the status labels, and the menu list in the drawer.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * This label and the other two get the bold font in the subclass's executeBindings.
   */
  @NonNull
  public final TextView activeOrderLabel;

  /**
   * The binding of an included layout, not a View. Its views are reached through its own fields.
   */
  @NonNull
  public final AppBarMainBinding appBarContainer;

  /**
   * The layout's root view, bindings slot 0 in the subclass.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Holds the app bar include, which maps into slot 5.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * MainActivity sets this list's layout manager and its adapter of the menu constants.
   */
  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final TextView newOrdersLabel;

  @NonNull
  public final TextView offlineStatusLabel;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeOrderLabel, AppBarMainBinding appBarContainer, DrawerLayout drawerLayout,
      FrameLayout fragmentContainer, RelativeLayout mainLayout, RecyclerView menuList,
      TextView newOrdersLabel, TextView offlineStatusLabel) {
    // _localFieldCount lets the base class size its observed-field tracking; the subclass passes 1
    // for the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeOrderLabel = activeOrderLabel;
    this.appBarContainer = appBarContainer;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.mainLayout = mainLayout;
    this.menuList = menuList;
    this.newOrdersLabel = newOrdersLabel;
    this.offlineStatusLabel = offlineStatusLabel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root and supply its layout
    // parameters.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_main layout for a binding of this type to
   * come back.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
