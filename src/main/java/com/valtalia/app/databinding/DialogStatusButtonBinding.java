/*
 * Declares the two view handles of the dialog_status_button layout, a RelativeLayout root and its
 * TextView title, plus static factories that create or attach a binding for it. Every inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.dialog_status_button. The concrete subclass fills the fields through the protected
 * constructor, and component-free overloads pass DataBindingUtil's default component.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Binding for R.layout.dialog_status_button: one button of the status dialog.
 */
public abstract class DialogStatusButtonBinding extends ViewDataBinding {
  /**
   * This is the layout's root view, which the subclass takes from slot 0 of its bindings array.
   */
  @NonNull
  public final RelativeLayout buttonBack;

  @NonNull
  public final TextView buttonTitle;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected DialogStatusButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buttonBack, TextView buttonTitle) {
    // Called first with the root and the local field count, zero in DialogStatusButtonBindingImpl,
    // before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonTitle = buttonTitle;
  }

  @NonNull
  public static DialogStatusButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStatusButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and does not receive the
    // view.
    return ViewDataBinding.<DialogStatusButtonBinding>inflateInternal(inflater, R.layout.dialog_status_button, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStatusButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogStatusButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<DialogStatusButtonBinding>inflateInternal(inflater, R.layout.dialog_status_button, null, false, component);
  }

  public static DialogStatusButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStatusButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be an inflated dialog_status_button root for the cast to hold.
    return (DialogStatusButtonBinding)bind(component, view, R.layout.dialog_status_button);
  }
}
