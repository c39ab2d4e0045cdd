/*
 * Gives typed access to the five views of the layout_textfield layout: an EditText, an error
 * TextView, two ImageViews and their RelativeLayout container. Instances come from the inflate
 * overloads, which create the layout, or from bind, which wraps an existing view. The overloads
 * without a component argument pass the default component from DataBindingUtil to the ones that
 * take it.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

public abstract class LayoutTextfieldBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final ImageView showHidden;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final EditText textField;

    /**
     * Stores each view in its matching field; the fields are final and keep these references.
     */
    protected LayoutTextfieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout container, TextView errorText, ImageView showHidden, ImageView statusIcon,
        EditText textField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.errorText = errorText;
        this.showHidden = showHidden;
        this.statusIcon = statusIcon;
        this.textField = textField;
    }

    /**
     * Supplies the default component; the field is added to root only when attachToRoot is true,
     * and otherwise root only provides layout parameters.
     */
    @NonNull
    public static LayoutTextfieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTextfieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates layout_textfield and returns its binding, cast to this type.
        return ViewDataBinding.<LayoutTextfieldBinding>inflateInternal(inflater, R.layout.layout_textfield, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the view starts detached.
     */
    @NonNull
    public static LayoutTextfieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTextfieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null root and false for attachToRoot, like the single-argument overload.
        return ViewDataBinding.<LayoutTextfieldBinding>inflateInternal(inflater, R.layout.layout_textfield, null, false, component);
    }

    /**
     * Wraps a view that is already inflated, using the default component.
     */
    public static LayoutTextfieldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTextfieldBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the view came from layout_textfield.
        return (LayoutTextfieldBinding)bind(component, view, R.layout.layout_textfield);
    }
}
