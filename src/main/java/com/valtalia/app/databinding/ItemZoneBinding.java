/*
 * Gives typed access to the two views of the item_zone layout: a RelativeLayout and an
 * OutlineTextView from an external text library. ItemZoneBindingImpl supplies the views through
 * the constructor. Callers create the layout with an inflate overload or wrap an existing view
 * with bind. The overloads without a component argument delegate using the default component.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.iambedant.text.OutlineTextView;
import com.valtalia.app.R;

public abstract class ItemZoneBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout zoneColor;
    @NonNull
    public final OutlineTextView zoneNumber;

    /**
     * zoneColor and zoneNumber are stored once and stay fixed.
     */
    protected ItemZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout zoneColor, OutlineTextView zoneNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zoneColor = zoneColor;
        this.zoneNumber = zoneNumber;
    }

    /**
     * Supplies the default component; the zone view is added to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static ItemZoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemZoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_zone through inflateInternal and returns the binding cast to this type.
        return ViewDataBinding.<ItemZoneBinding>inflateInternal(inflater, R.layout.item_zone, root, attachToRoot, component);
    }

    /**
     * Creates the zone view with no parent.
     */
    @NonNull
    public static ItemZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemZoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false for attachToRoot.
        return ViewDataBinding.<ItemZoneBinding>inflateInternal(inflater, R.layout.item_zone, null, false, component);
    }

    /**
     * Wraps an existing item_zone view using the default component.
     */
    public static ItemZoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemZoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from item_zone.
        return (ItemZoneBinding)bind(component, view, R.layout.item_zone);
    }
}
