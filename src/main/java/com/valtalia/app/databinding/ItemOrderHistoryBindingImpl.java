/*
 * Binds one item_order_history row and sets fonts on its text views and save button. mapBindings
 * fills an eleven-slot array: the root and the six tagged views in slots 0 to 6, and four layouts
 * and the note field in slots 7 to 10, found by id. The private constructor passes all eleven
 * views, root included, to ItemOrderHistoryBinding, clears the tags and calls invalidateAll.
 * executeBindings consumes the dirty bits under the lock and sets six fonts when bit 0x1 is
 * present.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valtalia.app.R;
import com.valtalia.app.acitivities.BaseActivity;

/**
 * Holds the views of one history row. It declares no variables, so its only binding work is
 * setting fonts on the text views and the save button once.
 */
public class ItemOrderHistoryBindingImpl extends ItemOrderHistoryBinding  {

    /**
     * Null because no binding layouts are included; it is passed straight to mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 10 are views found by id alone. Slots 0 to 6 are the root and the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.status_container, 8);
        sViewsWithIds.put(R.id.feedback_container, 9);
        sViewsWithIds.put(R.id.note, 10);
    }

    public ItemOrderHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, 0 to 10, one past the highest index placed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemOrderHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root from slot 0 goes to the superclass as a view of its own, so this class keeps no
        // separate field for it.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.valtalia.app.customViews.EditTextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags on the root and the six tagged views; the id-found views in slots 7 to
        // 10 carry no binding tag.
        this.address.setTag(null);
        this.orderNumber.setTag(null);
        this.rank.setTag(null);
        this.saveButton.setTag(null);
        this.status.setTag(null);
        this.timer.setTag(null);
        this.top.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit that executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so
            // it never sees a half-updated value.
            return mDirtyFlags != 0;
        }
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing together under the lock keeps a concurrent invalidateAll's bit
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets this bit, so fonts are set on the first bind and after each full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            BaseActivity.setFont(this.address, "montserrat_regular");
            BaseActivity.setFont(this.orderNumber, "montserrat_bold");
            BaseActivity.setFont(this.rank, "montserrat_medium");
            BaseActivity.setFont(this.saveButton, "montserrat_bold");
            BaseActivity.setFont(this.status, "montserrat_bold");
            BaseActivity.setFont(this.timer, "montserrat_medium");
        }
    }
    /**
     * The all-ones start value is replaced with 0x1 by the constructor's call to invalidateAll,
     * because field initializers run before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
