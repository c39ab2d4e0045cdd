/*
 * Exposes typed references to the four views of the loading_progress_small layout, built either by
 * inflating that layout or by binding a view that was already inflated. Every static factory
 * funnels into one of two ViewDataBinding helpers: the inflate overloads go to inflateInternal
 * with the layout id, and the bind overloads go to the static bind lookup. The variants that take
 * no component fill in DataBindingUtil's default component. The constructor only stores the view
 * references, which a concrete subclass supplies in a fixed order.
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
import com.valtalia.app.customAnimations.DnLoaderLayoutSmall;

public abstract class LoadingProgressSmallBinding extends ViewDataBinding {
    @NonNull
    public final ImageView loadgingLogoSmall;

    @NonNull
    public final RelativeLayout loadingContainerSmall;

    @NonNull
    public final RelativeLayout loadingMainContainerSmall;

    @NonNull
    public final DnLoaderLayoutSmall progressIndicatorPopupSmall;

    /**
     * The four view arguments arrive already resolved from the inflated hierarchy, and
     * _localFieldCount tells the base class how many observable fields it tracks.
     */
    protected LoadingProgressSmallBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, ImageView loadgingLogoSmall, RelativeLayout loadingContainerSmall,
                                          RelativeLayout loadingMainContainerSmall, DnLoaderLayoutSmall progressIndicatorPopupSmall) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadgingLogoSmall = loadgingLogoSmall;
        this.loadingContainerSmall = loadingContainerSmall;
        this.loadingMainContainerSmall = loadingMainContainerSmall;
        this.progressIndicatorPopupSmall = progressIndicatorPopupSmall;
    }

    /**
     * The parent may be null, and attachToRoot decides whether the inflated root is added to that
     * parent or only sized against it.
     */
    @NonNull
    public static LoadingProgressSmallBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingProgressSmallBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.loading_progress_small, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the layout's root comes back unattached and its XML layout
     * params are not resolved against any container.
     */
    @NonNull
    public static LoadingProgressSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoadingProgressSmallBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.loading_progress_small, null, false, component);
    }

    public static LoadingProgressSmallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the view having been inflated from loading_progress_small, because the
     * base lookup is keyed by that layout id.
     */
    @Deprecated
    public static LoadingProgressSmallBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoadingProgressSmallBinding)bind(component, view, R.layout.loading_progress_small);
    }
}
