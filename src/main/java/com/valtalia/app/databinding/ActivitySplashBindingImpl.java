/*
 * Maps the inflated splash layout onto its two binding fields and sets the title font. With no
 * include and no id lookups, mapBindings places the two tagged views into a two-slot array that
 * the constructor passes to the parent. One dirty flag marks a full invalidation, and
 * executeBindings consumes it under the lock to set the font. No field is observed, so nothing
 * outside invalidateAll schedules a rebind.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;
import com.valtalia.app.acitivities.BaseActivity;

/**
 * Concrete binding for activity_splash. It applies fonts once per full invalidation.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both views are found by their binding tags alone, so neither table is needed.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: there is nothing to observe, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the mapping tags mapBindings used to find both views.
        this.mainLayout.setTag(null);
        this.pageTitle.setTag(null);
        setRootTag(root);
        // Starts the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag: a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock lets a later invalidateAll set a fresh flag
            // for the next pass.
            mDirtyFlags = 0;
        }
        // Fonts are applied only on a full invalidation, including the first pass from the constructor.
        if ((dirtyFlags & 0x1L) != 0) {
                BaseActivity.setFont(this.pageTitle, "montserrat_bold");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
