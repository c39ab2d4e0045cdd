/*
 * Gives the confirm-code screen typed, final access to its buttons, title, container and nested
 * text-field binding. Instances come either from inflating the layout or from wrapping a view that
 * already holds it. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload in ViewDataBinding.bind, both keyed by R.layout.fragment_confirm_code.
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
 * Binding for R.layout.fragment_confirm_code. textFieldCode is the binding of the included
 * layout_textfield.
 */
public abstract class FragmentConfirmCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button callSupportButton;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final Button resendButton;

  /**
   * The binding of an included layout, not a View. Its views are reached through its own fields.
   */
  @NonNull
  public final LayoutTextfieldBinding textFieldCode;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected FragmentConfirmCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button callSupportButton, RelativeLayout mainLayout, Button nextButton, TextView phoneTitle,
      Button resendButton, LayoutTextfieldBinding textFieldCode) {
    // The parent stores the root, the component and the count of observed local fields before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.callSupportButton = callSupportButton;
    this.mainLayout = mainLayout;
    this.nextButton = nextButton;
    this.phoneTitle = phoneTitle;
    this.resendButton = resendButton;
    this.textFieldCode = textFieldCode;
  }

  @NonNull
  public static FragmentConfirmCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was registered with DataBindingUtil.setDefaultComponent, or null if
    // none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the returned tree is not
    // added to it.
    return ViewDataBinding.<FragmentConfirmCodeBinding>inflateInternal(inflater, R.layout.fragment_confirm_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the new tree gets no parent layout parameters and is attached
    // nowhere.
    return ViewDataBinding.<FragmentConfirmCodeBinding>inflateInternal(inflater, R.layout.fragment_confirm_code, null, false, component);
  }

  public static FragmentConfirmCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from fragment_confirm_code; the cast relies
    // on the library choosing the subclass from that layout id.
    return (FragmentConfirmCodeBinding)bind(component, view, R.layout.fragment_confirm_code);
  }
}
