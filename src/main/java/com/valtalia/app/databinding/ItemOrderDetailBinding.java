/*
 * Declares the seventeen typed view fields of R.layout.item_order_detail and the static factories
 * that create its binding. The constructor stores each view it receives, in the same order as the
 * fields, and all fields are final, so a binding keeps its views for its whole life. Factories
 * without a component argument pass DataBindingUtil.getDefaultComponent() to a deprecated
 * overload. That overload calls ViewDataBinding.inflateInternal, or bind for an existing view,
 * keyed by R.layout.item_order_detail. top holds the layout root, so unlike the other row bindings
 * the root is reachable through a public field.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Abstract holder for item_order_detail, one line of an order. top is the layout root.
 */
public abstract class ItemOrderDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView amount;
    @NonNull
    public final RelativeLayout checkbox;
    @NonNull
    public final ImageView checkerIndicator;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RelativeLayout eanContainer;
    @NonNull
    public final TextView itemDescription;
    @NonNull
    public final TextView itemEan;
    @NonNull
    public final TextView itemEanSuffix;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final LinearLayout itemInfoContainer;
    @NonNull
    public final TextView itemQuantity;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    public final TextView itemWeight;
    @NonNull
    public final TextView multiplier;
    @NonNull
    public final RelativeLayout shelfColorContainer;
    @NonNull
    public final TextView shelfNumber;
    @NonNull
    public final RelativeLayout top;

    /**
     * The views come in the field order above, which is the order ItemOrderDetailBindingImpl
     * passes them in.
     */
    protected ItemOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView amount, RelativeLayout checkbox, ImageView checkerIndicator,
        RelativeLayout container, RelativeLayout eanContainer, TextView itemDescription,
        TextView itemEan, TextView itemEanSuffix, ImageView itemImage,
        LinearLayout itemInfoContainer, TextView itemQuantity, TextView itemTitle,
        TextView itemWeight, TextView multiplier, RelativeLayout shelfColorContainer,
        TextView shelfNumber, RelativeLayout top) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register; the fields below are plain views and take no part in that count.
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.checkbox = checkbox;
        this.checkerIndicator = checkerIndicator;
        this.container = container;
        this.eanContainer = eanContainer;
        this.itemDescription = itemDescription;
        this.itemEan = itemEan;
        this.itemEanSuffix = itemEanSuffix;
        this.itemImage = itemImage;
        this.itemInfoContainer = itemInfoContainer;
        this.itemQuantity = itemQuantity;
        this.itemTitle = itemTitle;
        this.itemWeight = itemWeight;
        this.multiplier = multiplier;
        this.shelfColorContainer = shelfColorContainer;
        this.shelfNumber = shelfNumber;
        // top is the root view, so it is stored here as a field, although the base class also
        // keeps _root.
        this.top = top;
    }

    @NonNull
    public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot behaves as in LayoutInflater: when true the inflated line is added to root,
        // otherwise root only provides layout parameters.
        return ViewDataBinding.<ItemOrderDetailBinding>inflateInternal(inflater, R.layout.item_order_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component for the parentless overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the returned view is detached and the caller attaches it, for
        // example as a list row.
        return ViewDataBinding.<ItemOrderDetailBinding>inflateInternal(inflater, R.layout.item_order_detail, null, false, component);
    }

    public static ItemOrderDetailBinding bind(@NonNull View view) {
        // Binds views already inflated from item_order_detail, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The base lookup is keyed by R.layout.item_order_detail and its result is cast to this
        // class.
        return (ItemOrderDetailBinding)bind(component, view, R.layout.item_order_detail);
    }
}
