/*
 * Gives typed access to the five views of the item_stack layout: two text views and three
 * RelativeLayouts. Instances come from the inflate overloads, which create the layout, or from
 * bind, which wraps an existing view. The shorter overloads supply the default binding component
 * and then delegate to the longer ones.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

public abstract class ItemStackBinding extends ViewDataBinding {

    @NonNull
    public final TextView counter;
    @NonNull
    public final RelativeLayout selectionView;
    @NonNull
    public final TextView stackNumber;
    @NonNull
    public final RelativeLayout textBackView;
    @NonNull
    public final RelativeLayout whiteBack;

    /**
     * Stores each view once; the fields are final, so they keep the same references for the life
     * of the binding.
     */
    protected ItemStackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView counter, RelativeLayout selectionView, TextView stackNumber,
        RelativeLayout textBackView, RelativeLayout whiteBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.counter = counter;
        this.selectionView = selectionView;
        this.stackNumber = stackNumber;
        this.textBackView = textBackView;
        this.whiteBack = whiteBack;
    }

    /**
     * Supplies the default component. root provides layout parameters, and the row is added to
     * root only when attachToRoot is true.
     */
    @NonNull
    public static ItemStackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemStackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the item_stack layout and returns the binding made for it, cast
        // to this type.
        return ViewDataBinding.<ItemStackBinding>inflateInternal(inflater, R.layout.item_stack, root, attachToRoot, component);
    }

    /**
     * Creates a detached row with no parent.
     */
    @NonNull
    public static ItemStackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemStackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null root and false for attachToRoot, so the result is not attached anywhere.
        return ViewDataBinding.<ItemStackBinding>inflateInternal(inflater, R.layout.item_stack, null, false, component);
    }

    /**
     * Binds a view that has already been inflated, using the default component.
     */
    public static ItemStackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemStackBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_stack for the cast to succeed.
        return (ItemStackBinding)bind(component, view, R.layout.item_stack);
    }
}
