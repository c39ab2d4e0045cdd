/*
 * Connects the views of an inflated order-detail row to the fields of ItemOrderDetailBinding and
 * styles them with fonts. The public constructor gathers 17 views from the root into an array, and
 * the private constructor passes them to the superclass in its parameter order. It then records
 * the binding on the root and calls invalidateAll, which sets the dirty bit and asks for a rebind.
 * When that pass runs, executeBindings applies fonts to nine text views. No variables or
 * observable fields are bound.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valtalia.app.R;
import com.valtalia.app.acitivities.BaseActivity;

public class ItemOrderDetailBindingImpl extends ItemOrderDetailBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array, using slots 10–16; slots 0–9 are
        // filled from the views' binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.shelf_color_container, 11);
        sViewsWithIds.put(R.id.item_image, 12);
        sViewsWithIds.put(R.id.checkbox, 13);
        sViewsWithIds.put(R.id.checker_indicator, 14);
        sViewsWithIds.put(R.id.itemInfoContainer, 15);
        sViewsWithIds.put(R.id.ean_container, 16);
    }

    public ItemOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 17 is one more than the highest slot used, 16, so every index read by the
        // private constructor exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order; for
        // example slot 13 is the second argument. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags on the ten views found by tag (slots 0–9) now that they are held in
        // fields.
        this.amount.setTag(null);
        this.itemDescription.setTag(null);
        this.itemEan.setTag(null);
        this.itemEanSuffix.setTag(null);
        this.itemQuantity.setTag(null);
        this.itemTitle.setTag(null);
        this.itemWeight.setTag(null);
        this.multiplier.setTag(null);
        this.shelfNumber.setTag(null);
        this.top.setTag(null);
        // Records this binding on the root view so a later bind call on the same root can return
        // this instance.
        setRootTag(root);
        // Comes last so every view field is assigned before a rebind is scheduled.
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
        // Accepts any id and value, stores nothing and always returns true, since the layout
        // declares no variables here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields are registered, so no field change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so an invalidateAll that arrives while the
        // fonts are being set is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x1, so all nine fonts are applied; a second pass with
        // flags 0 changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            BaseActivity.setFont(this.amount, "montserrat_bold");
            BaseActivity.setFont(this.itemDescription, "montserrat_medium");
            BaseActivity.setFont(this.itemEan, "montserrat_regular");
            BaseActivity.setFont(this.itemEanSuffix, "montserrat_bold");
            BaseActivity.setFont(this.itemQuantity, "montserrat_bold");
            BaseActivity.setFont(this.itemTitle, "montserrat_medium");
            BaseActivity.setFont(this.itemWeight, "montserrat_regular");
            BaseActivity.setFont(this.multiplier, "montserrat_bold");
            BaseActivity.setFont(this.shelfNumber, "montserrat_bold");
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
