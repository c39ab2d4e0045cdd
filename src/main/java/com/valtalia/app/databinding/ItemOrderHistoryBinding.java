/*
 * Holds typed references to eleven views of the item_order_history row layout, among them an
 * EditTextView note field and a save Button. The subclass's constructor supplies the views, which
 * are fixed from then on. Callers obtain an instance through the static inflate overloads, which
 * create the layout, or through bind, which wraps a view that already exists. The shorter
 * overloads fill in the default binding component and then delegate to the longer ones.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;
import com.valtalia.app.customViews.EditTextView;

public abstract class ItemOrderHistoryBinding extends ViewDataBinding {

    @NonNull
    public final TextView address;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final RelativeLayout feedbackContainer;
    @NonNull
    public final EditTextView note;
    @NonNull
    public final TextView orderNumber;
    @NonNull
    public final TextView rank;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final TextView status;
    @NonNull
    public final RelativeLayout statusContainer;
    @NonNull
    public final TextView timer;
    @NonNull
    public final RelativeLayout top;

    /**
     * Each view argument is stored in the field of the same name. _localFieldCount tells the base
     * class how many observable fields to track.
     */
    protected ItemOrderHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView address, RelativeLayout container, RelativeLayout feedbackContainer,
        EditTextView note, TextView orderNumber, TextView rank, Button saveButton, TextView status,
        RelativeLayout statusContainer, TextView timer, RelativeLayout top) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.container = container;
        this.feedbackContainer = feedbackContainer;
        this.note = note;
        this.orderNumber = orderNumber;
        this.rank = rank;
        this.saveButton = saveButton;
        this.status = status;
        this.statusContainer = statusContainer;
        this.timer = timer;
        this.top = top;
    }

    /**
     * Uses the default component from DataBindingUtil. When attachToRoot is true the row is added
     * to root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id to inflateInternal, which inflates the layout and returns the binding
     * created for it, cast to this type.
     */
    @NonNull
    @Deprecated
    public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemOrderHistoryBinding>inflateInternal(inflater, R.layout.item_order_history, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the row has no layout parameters until it is
     * added somewhere.
     */
    @NonNull
    public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and false for attachToRoot, matching the single-argument overload.
     */
    @NonNull
    @Deprecated
    public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemOrderHistoryBinding>inflateInternal(inflater, R.layout.item_order_history, null, false, component);
    }

    /**
     * Wraps a view that is already inflated rather than creating a new one.
     */
    public static ItemOrderHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when the view was inflated from item_order_history, because the base
     * bind uses that layout id to choose the binding class.
     */
    @Deprecated
    public static ItemOrderHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOrderHistoryBinding)bind(component, view, R.layout.item_order_history);
    }
}
