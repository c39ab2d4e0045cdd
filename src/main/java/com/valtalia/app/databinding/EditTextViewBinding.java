/*
 * Declares the view handles for the edit_text_view layout, a container holding a label and a text
 * entry, and the static factories that build or attach the binding. Every inflate and bind
 * overload reaches ViewDataBinding's inflateInternal or bind with R.layout.edit_text_view. The
 * concrete subclass fills the three final fields through the protected constructor, and
 * component-free overloads use DataBindingUtil's default component.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Binding for R.layout.edit_text_view, the content of EditTextView: a label over a text entry.
 */
public abstract class EditTextViewBinding extends ViewDataBinding {
  /**
   * This is the layout's root, which the subclass reads from slot 0.
   */
  @NonNull
  public final RelativeLayout mainTextContainer;

  /**
   * The subclass reads this field from slot 2, although it is the second constructor parameter.
   */
  @NonNull
  public final EditText textEntry;

  @NonNull
  public final TextView topLabel;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected EditTextViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout mainTextContainer, EditText textEntry, TextView topLabel) {
    // The super call records the root and the local field count, zero for EditTextViewBindingImpl,
    // before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.mainTextContainer = mainTextContainer;
    this.textEntry = textEntry;
    this.topLabel = topLabel;
  }

  @NonNull
  public static EditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only lends layout parameters and the root is returned
    // unattached.
    return ViewDataBinding.<EditTextViewBinding>inflateInternal(inflater, R.layout.edit_text_view, root, attachToRoot, component);
  }

  @NonNull
  public static EditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached and gets no parent layout parameters.
    return ViewDataBinding.<EditTextViewBinding>inflateInternal(inflater, R.layout.edit_text_view, null, false, component);
  }

  public static EditTextViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditTextViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is an inflated edit_text_view root.
    return (EditTextViewBinding)bind(component, view, R.layout.edit_text_view);
  }
}
