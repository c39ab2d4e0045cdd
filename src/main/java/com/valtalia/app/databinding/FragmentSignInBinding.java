/*
 * Declares the typed view holder for the fragment_sign_in layout. It holds three view references
 * and the binding of the included phone field, all final and set once by the constructor. The
 * static inflate and bind methods create or attach an instance through ViewDataBinding using
 * R.layout.fragment_sign_in, and the shorter overloads fill in DataBindingUtil's default component
 * before delegating to the deprecated ones.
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
 * Binding for R.layout.fragment_sign_in. textFieldPhone is the binding of the included
 * layout_textfield_phone.
 */
public abstract class FragmentSignInBinding extends ViewDataBinding {
  /**
   * The subclass finds this view by its forgot_password_button id into slot 5 rather than by a
   * binding tag, and clears no tag on it.
   */
  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * The binding of an included layout, not a View. Its views are reached through its own fields.
   */
  @NonNull
  public final LayoutTextfieldPhoneBinding textFieldPhone;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView forgotPasswordButton, Button loginButton, RelativeLayout mainLayout,
      LayoutTextfieldPhoneBinding textFieldPhone) {
    // The subclass passes 1 here, for the single local field id 0 that its onFieldChange routes to
    // textFieldPhone.
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.mainLayout = mainLayout;
    this.textFieldPhone = textFieldPhone;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached anywhere and
    // gets no layout params from a container.
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, null, false, component);
  }

  public static FragmentSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed on the fragment_sign_in layout id, and the cast holds only for a
    // view inflated from that layout.
    return (FragmentSignInBinding)bind(component, view, R.layout.fragment_sign_in);
  }
}
