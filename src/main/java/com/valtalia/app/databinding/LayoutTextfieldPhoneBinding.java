/*
 * Gives typed access to the six views of the layout_textfield_phone layout. It has the same fields
 * as LayoutTextfieldBinding plus a CountryCodePicker from an external library. The constructor
 * stores the views, and the static inflate and bind overloads create or wrap the layout. The
 * overloads without a component argument delegate to the longer ones with the default component
 * from DataBindingUtil.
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

import com.hbb20.CountryCodePicker;
import com.valtalia.app.R;

public abstract class LayoutTextfieldPhoneBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final CountryCodePicker phoneCode;
    @NonNull
    public final ImageView showHidden;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final EditText textField;

    /**
     * The arguments follow the field order, with phoneCode third, between errorText and
     * showHidden.
     */
    protected LayoutTextfieldPhoneBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout container, TextView errorText,
        CountryCodePicker phoneCode, ImageView showHidden, ImageView statusIcon, EditText textField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.errorText = errorText;
        this.phoneCode = phoneCode;
        this.showHidden = showHidden;
        this.statusIcon = statusIcon;
        this.textField = textField;
    }

    /**
     * Supplies the default component; the view is added to root only when attachToRoot is true.
     */
    @NonNull
    public static LayoutTextfieldPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTextfieldPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates layout_textfield_phone through inflateInternal and casts the result to this
        // type.
        return ViewDataBinding.<LayoutTextfieldPhoneBinding>inflateInternal(inflater, R.layout.layout_textfield_phone, root, attachToRoot, component);
    }

    /**
     * Creates the phone field with no parent.
     */
    @NonNull
    public static LayoutTextfieldPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutTextfieldPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false for attachToRoot, so nothing is attached.
        return ViewDataBinding.<LayoutTextfieldPhoneBinding>inflateInternal(inflater, R.layout.layout_textfield_phone, null, false, component);
    }

    /**
     * Wraps an already inflated phone field instead of creating one.
     */
    public static LayoutTextfieldPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTextfieldPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from layout_textfield_phone for the cast to hold.
        return (LayoutTextfieldPhoneBinding)bind(component, view, R.layout.layout_textfield_phone);
    }
}
