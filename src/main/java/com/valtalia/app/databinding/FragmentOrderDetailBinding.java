/*
 * Holds a typed reference to each view with an id in the fragment_order_detail layout, plus a
 * nested binding for its client info section, so callers reach views through fields instead of
 * lookups. Callers get an instance from a static inflate method, which builds the tree from
 * R.layout.fragment_order_detail, or from bind, which wraps a tree already inflated from that
 * layout. Each entry point without a component argument fetches DataBindingUtil's default
 * component and forwards to its deprecated counterpart. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the protected constructor only
 * stores what a subclass hands it.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.iambedant.text.OutlineTextView;
import com.valtalia.app.R;
import com.ncorti.slidetoact.SlideToActView;

/**
 * Abstract because a subclass supplies the views, the dirty-flag handling and executeBindings.
 * Every field is final, so it is fixed once the constructor runs.
 */
public abstract class FragmentOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomContainer;

  /**
   * The SlideToActView fields from here to buttonPlaceItems are slider controls; this class only
   * exposes them and sets none of their state.
   */
  @NonNull
  public final SlideToActView buttonAcceptOrder;

  @NonNull
  public final SlideToActView buttonAtDarkstore;

  @NonNull
  public final SlideToActView buttonAtLocation;

  @NonNull
  public final SlideToActView buttonBeginDelivery;

  @NonNull
  public final SlideToActView buttonDeliveryCompleted;

  @NonNull
  public final SlideToActView buttonPickingComplete;

  @NonNull
  public final SlideToActView buttonPlaceItems;

  @NonNull
  public final RelativeLayout containerTop;

  @NonNull
  public final ImageView googleMapsIcon;

  @NonNull
  public final TextView gpsButton;

  @NonNull
  public final RelativeLayout gpsContainer;

  @NonNull
  public final TextView gpsTitle;

  /**
   * Unlike the other fields, this is a binding object rather than a view: it wraps the included
   * client info layout. The subclass registers it as a contained binding, so rebinds and lifecycle
   * calls reach it as well.
   */
  @NonNull
  public final ClientInfoBinding infoContainer;

  @NonNull
  public final RelativeLayout loaderContainer;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout navigationContainer;

  @NonNull
  public final TextView navigationInfo;

  @NonNull
  public final RecyclerView orderDetailList;

  @NonNull
  public final OutlineTextView orderId;

  @NonNull
  public final TextView pickingBottomText;

  @NonNull
  public final TextView pickingCountText;

  @NonNull
  public final RelativeLayout pickingZoneContainer;

  @NonNull
  public final RelativeLayout pickingZonesContainer;

  @NonNull
  public final TextView placeItemsLabel;

  @NonNull
  public final TextView placeItemsLabel2;

  @NonNull
  public final RecyclerView recyclerRemainingOrders;

  @NonNull
  public final RecyclerView recyclerZones;

  @NonNull
  public final TextView remainingOrdersButton;

  @NonNull
  public final RelativeLayout zoneColor;

  @NonNull
  public final RelativeLayout zoneColorTitle;

  @NonNull
  public final OutlineTextView zoneNumber;

  /**
   * Parameters follow the field order, so a subclass must pass views in exactly this sequence. A
   * view of the same type put in the wrong slot still compiles but lands under the wrong field
   * name. _localFieldCount tells the base class how many observed objects the subclass tracks.
   */
  protected FragmentOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomContainer, SlideToActView buttonAcceptOrder,
      SlideToActView buttonAtDarkstore, SlideToActView buttonAtLocation,
      SlideToActView buttonBeginDelivery, SlideToActView buttonDeliveryCompleted,
      SlideToActView buttonPickingComplete, SlideToActView buttonPlaceItems,
      RelativeLayout containerTop, ImageView googleMapsIcon, TextView gpsButton,
      RelativeLayout gpsContainer, TextView gpsTitle, ClientInfoBinding infoContainer,
      RelativeLayout loaderContainer, RelativeLayout mainLayout, RelativeLayout navigationContainer,
      TextView navigationInfo, RecyclerView orderDetailList, OutlineTextView orderId,
      TextView pickingBottomText, TextView pickingCountText, RelativeLayout pickingZoneContainer,
      RelativeLayout pickingZonesContainer, TextView placeItemsLabel, TextView placeItemsLabel2,
      RecyclerView recyclerRemainingOrders, RecyclerView recyclerZones,
      TextView remainingOrdersButton, RelativeLayout zoneColor, RelativeLayout zoneColorTitle,
      OutlineTextView zoneNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.buttonAcceptOrder = buttonAcceptOrder;
    this.buttonAtDarkstore = buttonAtDarkstore;
    this.buttonAtLocation = buttonAtLocation;
    this.buttonBeginDelivery = buttonBeginDelivery;
    this.buttonDeliveryCompleted = buttonDeliveryCompleted;
    this.buttonPickingComplete = buttonPickingComplete;
    this.buttonPlaceItems = buttonPlaceItems;
    this.containerTop = containerTop;
    this.googleMapsIcon = googleMapsIcon;
    this.gpsButton = gpsButton;
    this.gpsContainer = gpsContainer;
    this.gpsTitle = gpsTitle;
    this.infoContainer = infoContainer;
    this.loaderContainer = loaderContainer;
    this.mainLayout = mainLayout;
    this.navigationContainer = navigationContainer;
    this.navigationInfo = navigationInfo;
    this.orderDetailList = orderDetailList;
    this.orderId = orderId;
    this.pickingBottomText = pickingBottomText;
    this.pickingCountText = pickingCountText;
    this.pickingZoneContainer = pickingZoneContainer;
    this.pickingZonesContainer = pickingZonesContainer;
    this.placeItemsLabel = placeItemsLabel;
    this.placeItemsLabel2 = placeItemsLabel2;
    this.recyclerRemainingOrders = recyclerRemainingOrders;
    this.recyclerZones = recyclerZones;
    this.remainingOrdersButton = remainingOrdersButton;
    this.zoneColor = zoneColor;
    this.zoneColorTitle = zoneColorTitle;
    this.zoneNumber = zoneNumber;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_order_detail under root. When attachToRoot is false, root only
    // supplies layout parameters, as with LayoutInflater.inflate.
    return ViewDataBinding.<FragmentOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached tree whose root gets no parent layout parameters.
    return ViewDataBinding.<FragmentOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_order_detail, null, false, component);
  }

  public static FragmentOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding class, so the cast holds only for a view
    // inflated from fragment_order_detail.
    return (FragmentOrderDetailBinding)bind(component, view, R.layout.fragment_order_detail);
  }
}
