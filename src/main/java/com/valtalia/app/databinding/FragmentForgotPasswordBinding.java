/*
 * Gives the forgot-password screen typed, final access to its two labels, container, recover
 * button and nested text-field binding. Instances come from inflating
 * R.layout.fragment_forgot_password or from wrapping a view already inflated from it; all
 * overloads route through ViewDataBinding.inflateInternal or ViewDataBinding.bind with that id.
 * The fields are set once, in the protected constructor.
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
 * Binding for R.layout.fragment_forgot_password. textFieldLogin is the binding of the included
 * layout_textfield.
 */
public abstract class FragmentForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final Button recoverButton;

  /**
   * The binding of an included layout, not a View. Its views are reached through its own fields.
   */
  @NonNull
  public final LayoutTextfieldBinding textFieldLogin;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected FragmentForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView forgotPassword, TextView loginButton,
      RelativeLayout mainLayout, Button recoverButton, LayoutTextfieldBinding textFieldLogin) {
    // The parent records root, component and the observed local field count before the view fields
    // are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    this.mainLayout = mainLayout;
    this.recoverButton = recoverButton;
    this.textFieldLogin = textFieldLogin;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is only a source of layout parameters unless attachToRoot is true, in which case the
    // new tree is added to it.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, ending in a parentless, unattached inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached tree with no parent layout parameters.
    return ViewDataBinding.<FragmentForgotPasswordBinding>inflateInternal(inflater, R.layout.fragment_forgot_password, null, false, component);
  }

  public static FragmentForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from fragment_forgot_password; the cast
    // depends on that layout id selecting this type.
    return (FragmentForgotPasswordBinding)bind(component, view, R.layout.fragment_forgot_password);
  }
}
