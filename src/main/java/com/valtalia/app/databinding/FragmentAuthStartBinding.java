/*
 * Declares the view handles for the fragment_auth_start layout: sign-in and sign-up buttons, a
 * privacy text button, a version note, and the layout that contains them. It also supplies the
 * static factories that build or attach the binding. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_auth_start. The concrete
 * subclass fills the five fields by position.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Binding for R.layout.fragment_auth_start: sign-in, sign-up and privacy buttons, and the
 * unsupported-version note.
 */
public abstract class FragmentAuthStartBinding extends ViewDataBinding {
  /**
   * The subclass reads this field from slot 2 of its bindings array.
   */
  @NonNull
  public final Button loginButton;

  /**
   * This is not the layout root. The subclass finds it by id in slot 5, and the root FrameLayout
   * is kept privately there.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * The subclass reads this field from slot 1.
   */
  @NonNull
  public final TextView notSupportedVersion;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final Button registerButton;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected FragmentAuthStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, RelativeLayout mainLayout, TextView notSupportedVersion,
      TextView privacyButton, Button registerButton) {
    // The super call records the root and the local field count, zero in
    // FragmentAuthStartBindingImpl, before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.mainLayout = mainLayout;
    this.notSupportedVersion = notSupportedVersion;
    this.privacyButton = privacyButton;
    this.registerButton = registerButton;
  }

  @NonNull
  public static FragmentAuthStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the root is returned
    // unattached.
    return ViewDataBinding.<FragmentAuthStartBinding>inflateInternal(inflater, R.layout.fragment_auth_start, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentAuthStartBinding>inflateInternal(inflater, R.layout.fragment_auth_start, null, false, component);
  }

  public static FragmentAuthStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthStartBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is an inflated fragment_auth_start root.
    return (FragmentAuthStartBinding)bind(component, view, R.layout.fragment_auth_start);
  }
}
