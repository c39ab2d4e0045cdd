/*
 * Gives final fields for the nine views of the fragment_profile layout, typed as TextView, Button,
 * RelativeLayout, ScrollView and LinearLayout. Instances come from the static inflate methods,
 * which build the tree from R.layout.fragment_profile, or from bind on a tree already inflated
 * from it. Calls without a component use DataBindingUtil's default component and forward to the
 * deprecated overloads, which end in ViewDataBinding.inflateInternal or bind.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView darkstore;

  @NonNull
  public final TextView email;

  /**
   * Typed as Button, unlike the text fields, so callers get the Button API without a cast.
   */
  @NonNull
  public final Button logout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout scrollerLayout;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView yourRole;

  /**
   * Arguments must follow field order; swapping two of the same-typed TextViews would compile and
   * mislabel them.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView darkstore, TextView email, Button logout, RelativeLayout mainLayout, TextView phone,
      ScrollView scrollView, LinearLayout scrollerLayout, TextView username, TextView yourRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.darkstore = darkstore;
    this.email = email;
    this.logout = logout;
    this.mainLayout = mainLayout;
    this.phone = phone;
    this.scrollView = scrollView;
    this.scrollerLayout = scrollerLayout;
    this.username = username;
    this.yourRole = yourRole;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast holds only for a view inflated from
    // fragment_profile.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
