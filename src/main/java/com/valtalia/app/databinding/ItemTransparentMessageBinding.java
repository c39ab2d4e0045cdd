/*
 * Gives typed access to the single text view of the item_transparent_message layout. Instances
 * come from the inflate overloads, which create the layout, or from bind, which wraps an existing
 * view. The overloads without a component argument pass the default component from DataBindingUtil
 * to the ones that take it.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

public abstract class ItemTransparentMessageBinding extends ViewDataBinding {

    @NonNull
    public final TextView transparentMessage;

    /**
     * The text view is stored once and never replaced.
     */
    protected ItemTransparentMessageBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView transparentMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.transparentMessage = transparentMessage;
    }

    /**
     * The row is added to root only when attachToRoot is true; otherwise root only shapes its
     * layout parameters.
     */
    @NonNull
    public static ItemTransparentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTransparentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_transparent_message through inflateInternal and casts the result to this
        // type.
        return ViewDataBinding.<ItemTransparentMessageBinding>inflateInternal(inflater, R.layout.item_transparent_message, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the row starts detached.
     */
    @NonNull
    public static ItemTransparentMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTransparentMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null root and false for attachToRoot.
        return ViewDataBinding.<ItemTransparentMessageBinding>inflateInternal(inflater, R.layout.item_transparent_message, null, false, component);
    }

    /**
     * Wraps an already inflated view instead of creating one.
     */
    public static ItemTransparentMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTransparentMessageBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast succeeds only for a view inflated from item_transparent_message.
        return (ItemTransparentMessageBinding)bind(component, view, R.layout.item_transparent_message);
    }
}
