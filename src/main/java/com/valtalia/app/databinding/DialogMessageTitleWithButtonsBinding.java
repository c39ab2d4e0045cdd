/*
 * Gives typed access to the dialog_message_title_with_buttons layout: title and message text
 * views, a RelativeLayout button container, a LinearLayout special button container and the main
 * layout. Instances come only from the static factories, each ending in
 * ViewDataBinding.inflateInternal or bind with this layout id. Note that buttonsContainer is a
 * RelativeLayout here, while DialogMessageStatusBinding declares a field of the same name as a
 * LinearLayout. Code shared between the two dialogs therefore cannot treat that field as a single
 * type.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

public abstract class DialogMessageTitleWithButtonsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonsContainer;

  @NonNull
  public final LinearLayout buttonsSpecialContainer;

  @NonNull
  public final RelativeLayout dialogMainLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Stores the five views in parameter order, so a subclass must match it exactly; message and
   * title share a type, so a swap would not be caught by the compiler.
   */
  protected DialogMessageTitleWithButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout buttonsContainer, LinearLayout buttonsSpecialContainer,
      RelativeLayout dialogMainLayout, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsContainer = buttonsContainer;
    this.buttonsSpecialContainer = buttonsSpecialContainer;
    this.dialogMainLayout = dialogMainLayout;
    this.message = message;
    this.title = title;
  }

  /**
   * Default-component form; root provides layout parameters and becomes the parent only if
   * attachToRoot is true.
   */
  @NonNull
  public static DialogMessageTitleWithButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageTitleWithButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMessageTitleWithButtonsBinding>inflateInternal(inflater, R.layout.dialog_message_title_with_buttons, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the caller decides where the returned root view goes.
   */
  @NonNull
  public static DialogMessageTitleWithButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageTitleWithButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMessageTitleWithButtonsBinding>inflateInternal(inflater, R.layout.dialog_message_title_with_buttons, null, false, component);
  }

  /**
   * The view must be the root of an inflated dialog_message_title_with_buttons layout.
   */
  public static DialogMessageTitleWithButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageTitleWithButtonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid because this layout id maps to a subclass of this type.
    return (DialogMessageTitleWithButtonsBinding)bind(component, view, R.layout.dialog_message_title_with_buttons);
  }
}
