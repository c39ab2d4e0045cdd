/*
 * Binds the orders-history list layout. The constructor maps four slots, passes the label, a
 * RelativeLayout and a RecyclerView up, clears the tags it used and schedules a pass. mDirtyFlags
 * holds a single full-invalidation bit, and each pass that sees it sets the font of noOrdersLabel.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Concrete binding for fragment_orders_history_list. Its only work is applying the font of the
 * empty-list label once per full invalidation.
 */
public class FragmentOrdersHistoryListBindingImpl extends FragmentOrdersHistoryListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 2 and 3. Slot 0 is the FrameLayout root, slot 1 the tagged
        // label.
        sViewsWithIds = new SparseIntArray();
        // These ids map views into slots without binding tags, so their tags are not cleared
        // later.
        sViewsWithIds.put(R.id.main_layout, 2);
        sViewsWithIds.put(R.id.orders_list, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentOrdersHistoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in total, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOrdersHistoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields; the views are passed up in the parent constructor's order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Of the parent's fields only the label came from a tag, so only its tag is cleared.
        this.noOrdersLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only state and means everything must be reapplied.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass clears the flags.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor the flags are 0x1, so the font is set once; later passes
        // with no invalidateAll skip it.
        if ((dirtyFlags & 0x1L) != 0) {
                com.valtalia.app.acitivities.BaseActivity.setFont(this.noOrdersLabel, "montserrat_medium");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every id returns false.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
