/*
 * Holds typed references to the views of the dialog_message_status layout. These are a title and a
 * message, two button containers, a RecyclerView list and the main layout. buttonDarkstore is
 * itself a DialogStatusButtonBinding for a nested layout, not a plain view. Every static inflate
 * and bind factory passes R.layout.dialog_message_status to ViewDataBinding, which creates the
 * concrete subclass and hands the views to the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.valtalia.app.R;

public abstract class DialogMessageStatusBinding extends ViewDataBinding {
  /**
   * Because this is a binding rather than a View, it gives access to the nested layout's own
   * fields, and its view is reached through that binding's root.
   */
  @NonNull
  public final DialogStatusButtonBinding buttonDarkstore;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout buttonsSpecialContainer;

  @NonNull
  public final RecyclerView darkstoreList;

  @NonNull
  public final RelativeLayout dialogMainLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive in a fixed order. message and title are both TextViews, so swapping them in
   * a subclass would compile and yet wire each field to the other view.
   */
  protected DialogMessageStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DialogStatusButtonBinding buttonDarkstore, LinearLayout buttonsContainer,
      LinearLayout buttonsSpecialContainer, RecyclerView darkstoreList,
      RelativeLayout dialogMainLayout, TextView message, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDarkstore = buttonDarkstore;
    this.buttonsContainer = buttonsContainer;
    this.buttonsSpecialContainer = buttonsSpecialContainer;
    this.darkstoreList = darkstoreList;
    this.dialogMainLayout = dialogMainLayout;
    this.message = message;
    this.title = title;
  }

  /**
   * Passes the default component; root gives layout parameters and, when attachToRoot is true,
   * also becomes the parent.
   */
  @NonNull
  public static DialogMessageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMessageStatusBinding>inflateInternal(inflater, R.layout.dialog_message_status, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place the returned root into a container itself.
   */
  @NonNull
  public static DialogMessageStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMessageStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMessageStatusBinding>inflateInternal(inflater, R.layout.dialog_message_status, null, false, component);
  }

  /**
   * The given view must be the root of an inflated dialog_message_status layout.
   */
  public static DialogMessageStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMessageStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result; the layout id guarantees that the object is of this
    // type.
    return (DialogMessageStatusBinding)bind(component, view, R.layout.dialog_message_status);
  }
}
