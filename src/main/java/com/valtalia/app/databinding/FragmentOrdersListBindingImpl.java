/*
 * Concrete binding for the orders list layout. It has no variables and no observed fields, so its
 * only binding work is setting fonts on four text views after each invalidation. The constructor
 * collects views into an eight-slot array, passes them to the parent in field order and clears the
 * tags of views found by tag. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings consumes the mask under the instance lock.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

public class FragmentOrdersListBindingImpl extends FragmentOrdersListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 1 to 4 are tagged views and slots 5 to 7 are found
        // through these ids; for example, R.id.orders_list goes to slot 7, which is passed on as
        // ordersList.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 5);
        sViewsWithIds.put(R.id.stacks_list, 6);
        sViewsWithIds.put(R.id.orders_list, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentOrdersListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 8 is the highest slot, 7, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOrdersListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Tags on views found by tag are cleared, so later getTag calls return null instead of the
        // lookup marker.
        this.editButton.setTag(null);
        this.locationLine.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noOrdersLabel.setTag(null);
        this.userInfoLabel.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so the first pass sets the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so an invalidation during the font
            // calls schedules a new pass instead of vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only flag: after the fonts are set, later passes do nothing until
        // invalidateAll runs again.
        if ((dirtyFlags & 0x1L) != 0) {
                com.valtalia.app.acitivities.BaseActivity.setFont(this.editButton, "montserrat_bold");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.locationLine, "montserrat_bold");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.noOrdersLabel, "montserrat_medium");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.userInfoLabel, "montserrat_bold");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
