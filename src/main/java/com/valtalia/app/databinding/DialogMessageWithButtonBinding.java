/*
 * Binds the dialog_message_with_button layout and exposes a RelativeLayout, buttonBack, and a
 * TextView, buttonTitle. Every factory passes R.layout.dialog_message_with_button to
 * ViewDataBinding, which builds the concrete subclass and calls the protected constructor with the
 * two views.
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

public abstract class DialogMessageWithButtonBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonBack;

  @NonNull
  public final TextView buttonTitle;

  /**
   * Stores the two views once; the fields are final, so they keep pointing at these objects for
   * the life of the binding.
   */
  protected DialogMessageWithButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout buttonBack, TextView buttonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonTitle = buttonTitle;
  }

  /**
   * Default-component form; root provides layout parameters and becomes the parent only if
   * attachToRoot is true.
   */
  @NonNull
  public static DialogMessageWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMessageWithButtonBinding>inflateInternal(inflater, R.layout.dialog_message_with_button, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static DialogMessageWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMessageWithButtonBinding>inflateInternal(inflater, R.layout.dialog_message_with_button, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_message_with_button layout.
   */
  public static DialogMessageWithButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageWithButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base result; the layout id ensures that the object is of this type.
    return (DialogMessageWithButtonBinding)bind(component, view, R.layout.dialog_message_with_button);
  }
}
