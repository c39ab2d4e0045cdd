/*
 * Gives typed, final access to the switch and container of R.layout.fragment_settings. The static
 * inflate overloads go through ViewDataBinding.inflateInternal and the bind overloads through
 * ViewDataBinding.bind, both keyed by that layout id. The protected constructor fills both fields
 * once.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Binding for R.layout.fragment_settings: the coloured-amounts switch.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Switch colorSwitch;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch colorSwitch, RelativeLayout mainLayout) {
    // The parent takes root, component and observed local field count before the two fields are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.colorSwitch = colorSwitch;
    this.mainLayout = mainLayout;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the tree is returned unattached, and root only provides layout
    // parameters.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give an unattached tree with no parent layout parameters.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view inflated from fragment_settings; the cast rests on that id
    // selecting this type.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
