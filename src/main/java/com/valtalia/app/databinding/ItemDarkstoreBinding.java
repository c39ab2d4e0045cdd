/*
 * Declares the typed view holder for item_darkstore: a checkmark ImageView and address and title
 * TextViews, final and set once by the constructor. The static inflate and bind methods create the
 * views from R.layout.item_darkstore or attach to existing ones through ViewDataBinding. The
 * shorter overloads supply DataBindingUtil's default component before delegating.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Binding for R.layout.item_darkstore: one darkstore row of the status dialog.
 */
public abstract class ItemDarkstoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView darkstoreAddress;

  @NonNull
  public final TextView darkstoreTitle;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected ItemDarkstoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkmark, TextView darkstoreAddress, TextView darkstoreTitle) {
    // The component, root and local field count go to ViewDataBinding, and the views are stored as
    // given.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkmark = checkmark;
    this.darkstoreAddress = darkstoreAddress;
    this.darkstoreTitle = darkstoreTitle;
  }

  @NonNull
  public static ItemDarkstoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root may be null; attachToRoot decides whether the inflated row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDarkstoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDarkstoreBinding>inflateInternal(inflater, R.layout.item_darkstore, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDarkstoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDarkstoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add the returned root itself.
    return ViewDataBinding.<ItemDarkstoreBinding>inflateInternal(inflater, R.layout.item_darkstore, null, false, component);
  }

  public static ItemDarkstoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDarkstoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on the item_darkstore layout id, and the cast holds only for a view
    // inflated from that layout.
    return (ItemDarkstoreBinding)bind(component, view, R.layout.item_darkstore);
  }
}
