/*
 * Binds one stack row: the root, two tagged labels (stackNumber and counter) and three views found
 * by id. With no variables and no observed fields, a single dirty bit set by invalidateAll is the
 * only trigger, and executeBindings uses it to put the bold font on both labels. The constructor
 * runs invalidateAll last, so the fonts are applied on the first binding pass.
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
 * Holds the views of one stack row. It declares no variables, so its only binding work is
 * setting fonts on the two labels once.
 */
public class ItemStackBindingImpl extends ItemStackBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 are views found by id alone. Slot 0 is the root, slots 1 and 2 the tagged
        // labels.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.white_back, 3);
        sViewsWithIds.put(R.id.selection_view, 4);
        sViewsWithIds.put(R.id.text_back_view, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemStackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 6 slots, 0 to 5, from the view tags and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemStackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slots 2, 4, 1,
        // 5 and 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.counter.setTag(null);
        // Slot 0 goes to no base parameter, so the root is held here, which lets its tag be
        // cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stackNumber.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The row declares no variables, so every id is accepted and ignored.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets an invalidateAll made during binding mark the next
            // pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BaseActivity.setFont(this.counter, "montserrat_bold");
            BaseActivity.setFont(this.stackNumber, "montserrat_bold");
        }
    }
    /**
     * All bits start set, so the binding counts as pending until the constructor's invalidateAll
     * narrows them to 0x1 and a pass clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
