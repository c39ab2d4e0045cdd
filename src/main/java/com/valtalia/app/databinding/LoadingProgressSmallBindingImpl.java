/*
 * Concrete binding for loading_progress_small that finds the four views once at construction and
 * has no variables to bind. The constructor maps view ids to slots of a four-element array, passes
 * those slots to the parent, tags the root and marks itself dirty, and executeBindings later only
 * clears that mark. mDirtyFlags is the only shared state and is read and written under the
 * instance lock.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;
import com.valtalia.app.customAnimations.DnLoaderLayoutSmall;

public class LoadingProgressSmallBindingImpl extends LoadingProgressSmallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slot indices in the bindings array; slot 0 is kept for the
     * root view, which is why mapBindings is given a size of 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_container_small, 1);
        sViewsWithIds.put(R.id.progress_indicator_popup_small, 2);
        sViewsWithIds.put(R.id.loadging_logo_small, 3);
    }

    public LoadingProgressSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order matters: bindings[0] is the root and becomes loadingMainContainerSmall, while
     * slots 1 to 3 follow the indices put into sViewsWithIds.
     */
    private LoadingProgressSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (DnLoaderLayoutSmall) bindings[2]
            );
        this.loadingMainContainerSmall.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the layout has no variables; it only makes
                // hasPendingBindings report true until executeBindings next runs.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
