/*
 * Exposes the views of the client_info layout as typed, non-null fields. Its static factories
 * either inflate that layout or wrap a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.client_info, which build
 * the concrete subclass and pass the found views to the protected constructor. The views form rows
 * for name, phone, delivery, comment, PIN check, ID check and estimation, each with an icon and
 * text, plus the scroll area and the outer containers. Callers read and change these views
 * directly, and the class keeps no other state.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iambedant.text.OutlineTextView;
import com.valtalia.app.R;

/**
 * Abstract so that view lookup and binding work live in a subclass; other code should obtain
 * instances only through inflate or bind.
 */
public abstract class ClientInfoBinding extends ViewDataBinding {
  /**
   * Every field is final and set once in the constructor, so a binding keeps pointing at the same
   * view objects for its whole life; replacing a view in the hierarchy later does not update these
   * fields.
   */
  @NonNull
  public final LinearLayout clientComment;

  @NonNull
  public final ImageView clientCommentIcon;

  @NonNull
  public final TextView clientCommentTitle;

  @NonNull
  public final TextView clientCommentValue;

  @NonNull
  public final RelativeLayout clientDelivery;

  @NonNull
  public final ImageView clientDeliveryIcon;

  @NonNull
  public final TextView clientDeliverySpecial;

  @NonNull
  public final TextView clientDeliveryTitle;

  @NonNull
  public final TextView clientDeliveryValue;

  @NonNull
  public final LinearLayout clientEstimation;

  @NonNull
  public final ImageView clientEstimationIcon;

  @NonNull
  public final TextView clientEstimationTitle;

  @NonNull
  public final TextView clientEstimationValue;

  @NonNull
  public final LinearLayout clientIdCheck;

  @NonNull
  public final ImageView clientIdCheckIcon;

  @NonNull
  public final TextView clientIdCheckTitle;

  @NonNull
  public final TextView clientIdCheckValue;

  @NonNull
  public final RelativeLayout clientInfoButton;

  @NonNull
  public final LinearLayout clientName;

  @NonNull
  public final ImageView clientNameIcon;

  @NonNull
  public final TextView clientNameTitle;

  @NonNull
  public final TextView clientNameValue;

  @NonNull
  public final LinearLayout clientPhone;

  @NonNull
  public final ImageView clientPhoneIcon;

  @NonNull
  public final TextView clientPhoneTitle;

  @NonNull
  public final RelativeLayout colorDeliveryInfo;

  @NonNull
  public final OutlineTextView colorDeliveryInfoZoneNumber;

  @NonNull
  public final RelativeLayout deliverInfoCont;

  @NonNull
  public final RelativeLayout infoData;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ScrollView infoScroller;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final LinearLayout pinCheckContainer;

  @NonNull
  public final ImageView pinCheckIcon;

  @NonNull
  public final TextView pinCheckText;

  @NonNull
  public final LinearLayout scrollerLayout;

  @NonNull
  public final TextView silentDelivery;

  /**
   * Takes already-found views in a fixed parameter order and stores them without checks. A
   * subclass must pass them in exactly this order: swapping two views of the same type, such as
   * two TextViews, would compile and silently wire the wrong view.
   */
  protected ClientInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clientComment, ImageView clientCommentIcon, TextView clientCommentTitle,
      TextView clientCommentValue, RelativeLayout clientDelivery, ImageView clientDeliveryIcon,
      TextView clientDeliverySpecial, TextView clientDeliveryTitle, TextView clientDeliveryValue,
      LinearLayout clientEstimation, ImageView clientEstimationIcon,
      TextView clientEstimationTitle, TextView clientEstimationValue, LinearLayout clientIdCheck,
      ImageView clientIdCheckIcon, TextView clientIdCheckTitle, TextView clientIdCheckValue,
      RelativeLayout clientInfoButton, LinearLayout clientName, ImageView clientNameIcon,
      TextView clientNameTitle, TextView clientNameValue, LinearLayout clientPhone,
      ImageView clientPhoneIcon, TextView clientPhoneTitle, RelativeLayout colorDeliveryInfo,
      OutlineTextView colorDeliveryInfoZoneNumber, RelativeLayout deliverInfoCont,
      RelativeLayout infoData, ImageView infoIcon, ScrollView infoScroller,
      RelativeLayout mainContainer, LinearLayout pinCheckContainer, ImageView pinCheckIcon,
      TextView pinCheckText, LinearLayout scrollerLayout, TextView silentDelivery) {
    // _localFieldCount tells the base class how many observable fields to track, and it is passed
    // up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clientComment = clientComment;
    this.clientCommentIcon = clientCommentIcon;
    this.clientCommentTitle = clientCommentTitle;
    this.clientCommentValue = clientCommentValue;
    this.clientDelivery = clientDelivery;
    this.clientDeliveryIcon = clientDeliveryIcon;
    this.clientDeliverySpecial = clientDeliverySpecial;
    this.clientDeliveryTitle = clientDeliveryTitle;
    this.clientDeliveryValue = clientDeliveryValue;
    this.clientEstimation = clientEstimation;
    this.clientEstimationIcon = clientEstimationIcon;
    this.clientEstimationTitle = clientEstimationTitle;
    this.clientEstimationValue = clientEstimationValue;
    this.clientIdCheck = clientIdCheck;
    this.clientIdCheckIcon = clientIdCheckIcon;
    this.clientIdCheckTitle = clientIdCheckTitle;
    this.clientIdCheckValue = clientIdCheckValue;
    this.clientInfoButton = clientInfoButton;
    this.clientName = clientName;
    this.clientNameIcon = clientNameIcon;
    this.clientNameTitle = clientNameTitle;
    this.clientNameValue = clientNameValue;
    this.clientPhone = clientPhone;
    this.clientPhoneIcon = clientPhoneIcon;
    this.clientPhoneTitle = clientPhoneTitle;
    this.colorDeliveryInfo = colorDeliveryInfo;
    this.colorDeliveryInfoZoneNumber = colorDeliveryInfoZoneNumber;
    this.deliverInfoCont = deliverInfoCont;
    this.infoData = infoData;
    this.infoIcon = infoIcon;
    this.infoScroller = infoScroller;
    this.mainContainer = mainContainer;
    this.pinCheckContainer = pinCheckContainer;
    this.pinCheckIcon = pinCheckIcon;
    this.pinCheckText = pinCheckText;
    this.scrollerLayout = scrollerLayout;
    this.silentDelivery = silentDelivery;
  }

  /**
   * Uses the default binding component. root supplies layout parameters, and when attachToRoot is
   * true it also receives the inflated view as a child.
   */
  @NonNull
  public static ClientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For callers that pass a component explicitly; ViewDataBinding picks the concrete class from
   * the layout id.
   */
  @NonNull
  @Deprecated
  public static ClientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ClientInfoBinding>inflateInternal(inflater, R.layout.client_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container until a caller adds it somewhere.
   */
  @NonNull
  public static ClientInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClientInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ClientInfoBinding>inflateInternal(inflater, R.layout.client_info, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from client_info; the given view must be that
   * layout's root.
   */
  public static ClientInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClientInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it; the cast holds because
    // R.layout.client_info maps to a subclass of this type.
    return (ClientInfoBinding)bind(component, view, R.layout.client_info);
  }
}
