/*
 * Maps the inflated auth layout onto its binding fields and keeps it and its app bar include in
 * sync. The static tables tell mapBindings where to place each view in a three-slot array, and the
 * constructor hands the slots to the parent in field order. Dirty flags record a full invalidation
 * (0x2) or a change in the include (0x1). executeBindings clears them under the lock and always
 * rebinds the include; this layout has no bindings of its own.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.BR;
import com.valtalia.app.R;

/**
 * Concrete binding for activity_auth. It forwards rebinds and lifecycle to appBarContainer.
 */
public class ActivityAuthBindingImpl extends ActivityAuthBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root RelativeLayout, 1 the app_bar_main binding included in slot
        // 0, 2 the fragment container.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"app_bar_main"},
            new int[] {1},
            new int[] {com.valtalia.app.R.layout.app_bar_main});
        sViewsWithIds = new SparseIntArray();
        // Found by id, so the fragment container needs no binding tag.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public ActivityAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, tracked as local field 0.
        super(bindingComponent, root, 1
            , (com.valtalia.app.databinding.AppBarMainBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Registers the include so that its changes reach onFieldChange with local field 0.
        setContainedBinding(this.appBarContainer);
        // Clears the mapping tag mapBindings used to find this view.
        this.mainLayout.setTag(null);
        // Tags the root with this binding so that bind and getBinding can find it later.
        setRootTag(root);
        // Starts the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds, so a pending 0x1 is dropped; executeBindings ignores
                // the flags anyway.
                mDirtyFlags = 0x2L;
        }
        appBarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or the include still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; any id is accepted and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarContainer((com.valtalia.app.databinding.AppBarMainBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, the value 0, sets 0x1 and returns true, which lets the base class schedule a
     * rebind; any other field id is ignored.
     */
    private boolean onChangeAppBarContainer(com.valtalia.app.databinding.AppBarMainBinding AppBarContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs even when no flag is set, so the include is always brought up to date.
        executeBindingsOn(appBarContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBarContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
