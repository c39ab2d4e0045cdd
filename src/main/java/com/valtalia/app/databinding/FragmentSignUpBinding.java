package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Binding for R.layout.fragment_sign_up. The four textField fields are bindings of included
 * layout_textfield / layout_textfield_phone layouts.
 */
public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxConsent;

  @NonNull
  public final CheckBox checkboxTerms;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final Button registerButton;

  /**
   * The binding of an included layout, not a View. Its views are reached through its own fields.
   */
  @NonNull
  public final LayoutTextfieldBinding textFieldEmail;

  /**
   * The binding of an included layout, not a View. Its views are reached through its own fields.
   */
  @NonNull
  public final LayoutTextfieldBinding textFieldFirstName;

  /**
   * The binding of an included layout, not a View. Its views are reached through its own fields.
   */
  @NonNull
  public final LayoutTextfieldBinding textFieldLastName;

  /**
   * The binding of an included layout, not a View. Its views are reached through its own fields.
   */
  @NonNull
  public final LayoutTextfieldPhoneBinding textFieldPhone;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxConsent, CheckBox checkboxTerms, RelativeLayout mainLayout,
      Button registerButton, LayoutTextfieldBinding textFieldEmail,
      LayoutTextfieldBinding textFieldFirstName, LayoutTextfieldBinding textFieldLastName,
      LayoutTextfieldPhoneBinding textFieldPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxConsent = checkboxConsent;
    this.checkboxTerms = checkboxTerms;
    this.mainLayout = mainLayout;
    this.registerButton = registerButton;
    this.textFieldEmail = textFieldEmail;
    this.textFieldFirstName = textFieldFirstName;
    this.textFieldLastName = textFieldLastName;
    this.textFieldPhone = textFieldPhone;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
  }

  public static FragmentSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSignUpBinding)bind(component, view, R.layout.fragment_sign_up);
  }
}
