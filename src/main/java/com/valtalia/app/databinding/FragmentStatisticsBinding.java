/*
 * Declares the typed view holder for fragment_statistics, with nineteen final references to its
 * text views, containers, scroll view and main layout, set once by the constructor. The static
 * inflate and bind methods create or attach an instance through ViewDataBinding with
 * R.layout.fragment_statistics, and the shorter overloads supply DataBindingUtil's default
 * component. The layout has no included bindings, so every field is a plain view.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Binding for R.layout.fragment_statistics: totals, delivery-time rows, tips and rank.
 */
public abstract class FragmentStatisticsBinding extends ViewDataBinding {
  /**
   * The subclass fills each field from its bindings array. For example, encouragement comes from
   * slot 3 and rank from slot 2.
   */
  @NonNull
  public final TextView encouragement;

  @NonNull
  public final TextView less12Count;

  @NonNull
  public final TextView less15Count;

  /**
   * Found by the main_layout id into slot 19, not by a binding tag, and the subclass neither
   * clears its tag nor sets a font on it.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView more15Count;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView rankTitle;

  /**
   * Found by the scroll_view id into slot 20. Like mainLayout, it gets no font, since only text
   * views are styled.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Found by id into slot 22, like tips2Container in 23 and totalOrders2Container in 21.
   */
  @NonNull
  public final LinearLayout tips1Container;

  @NonNull
  public final LinearLayout tips2Container;

  @NonNull
  public final TextView tipsInfoText;

  @NonNull
  public final TextView tipsMonthValue;

  @NonNull
  public final TextView tipsValue;

  /**
   * The titleCount views come from slots 8, 10 and 12, and the less12, less15 and more15 counts
   * from slots 9, 11 and 13.
   */
  @NonNull
  public final TextView titleCount1;

  @NonNull
  public final TextView titleCount2;

  @NonNull
  public final TextView titleCount3;

  @NonNull
  public final TextView totalOrders;

  @NonNull
  public final TextView totalOrders2;

  @NonNull
  public final LinearLayout totalOrders2Container;

  /**
   * The subclass passes the views positionally from its bindings array, in this order.
   */
  protected FragmentStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView encouragement, TextView less12Count, TextView less15Count, RelativeLayout mainLayout,
      TextView more15Count, TextView rank, TextView rankTitle, ScrollView scrollView,
      LinearLayout tips1Container, LinearLayout tips2Container, TextView tipsInfoText,
      TextView tipsMonthValue, TextView tipsValue, TextView titleCount1, TextView titleCount2,
      TextView titleCount3, TextView totalOrders, TextView totalOrders2,
      LinearLayout totalOrders2Container) {
    // The subclass passes 0, since the binding observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.encouragement = encouragement;
    this.less12Count = less12Count;
    this.less15Count = less15Count;
    this.mainLayout = mainLayout;
    this.more15Count = more15Count;
    this.rank = rank;
    this.rankTitle = rankTitle;
    this.scrollView = scrollView;
    this.tips1Container = tips1Container;
    this.tips2Container = tips2Container;
    this.tipsInfoText = tipsInfoText;
    this.tipsMonthValue = tipsMonthValue;
    this.tipsValue = tipsValue;
    this.titleCount1 = titleCount1;
    this.titleCount2 = titleCount2;
    this.titleCount3 = titleCount3;
    this.totalOrders = totalOrders;
    this.totalOrders2 = totalOrders2;
    this.totalOrders2Container = totalOrders2Container;
  }

  /**
   * The root may be null; attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStatisticsBinding>inflateInternal(inflater, R.layout.fragment_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root gets no layout params from a container and
    // must be added by the caller.
    return ViewDataBinding.<FragmentStatisticsBinding>inflateInternal(inflater, R.layout.fragment_statistics, null, false, component);
  }

  public static FragmentStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup uses the fragment_statistics layout id, and the cast holds only for a view
    // inflated from that layout.
    return (FragmentStatisticsBinding)bind(component, view, R.layout.fragment_statistics);
  }
}
