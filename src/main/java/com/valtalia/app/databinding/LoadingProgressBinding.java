/*
 * Gives typed access to the four views of the loading_progress layout: a logo ImageView, two
 * RelativeLayouts and a DnLoaderLayout. The subclass supplies the views, which do not change
 * afterwards. Callers create the layout with an inflate overload or wrap an existing view with
 * bind. The overloads without a component argument delegate using the default component.
 */
package com.valtalia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;
import com.valtalia.app.customAnimations.DnLoaderLayout;

public abstract class LoadingProgressBinding extends ViewDataBinding {

    @NonNull
    public final ImageView loadgingLogo;
    @NonNull
    public final RelativeLayout loadingContainer;
    @NonNull
    public final RelativeLayout loadingMainContainer;
    @NonNull
    public final DnLoaderLayout progressIndicatorPopup;

    /**
     * The view references are stored once in final fields.
     */
    protected LoadingProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView loadgingLogo, RelativeLayout loadingContainer,
        RelativeLayout loadingMainContainer, DnLoaderLayout progressIndicatorPopup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadgingLogo = loadgingLogo;
        this.loadingContainer = loadingContainer;
        this.loadingMainContainer = loadingMainContainer;
        this.progressIndicatorPopup = progressIndicatorPopup;
    }

    /**
     * Supplies the default component; the view is added to root only when attachToRoot is true,
     * and otherwise root only provides layout parameters.
     */
    @NonNull
    public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates loading_progress and returns its binding, cast to this type.
        return ViewDataBinding.<LoadingProgressBinding>inflateInternal(inflater, R.layout.loading_progress, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the view is detached until a caller adds it.
     */
    @NonNull
    public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null root and false for attachToRoot.
        return ViewDataBinding.<LoadingProgressBinding>inflateInternal(inflater, R.layout.loading_progress, null, false, component);
    }

    /**
     * Wraps an existing loading view using the default component.
     */
    public static LoadingProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view having been inflated from loading_progress.
        return (LoadingProgressBinding)bind(component, view, R.layout.loading_progress);
    }
}
