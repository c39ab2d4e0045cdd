/*
 * Binds the item_order row and sets fonts on its text views. mapBindings builds a fifteen-slot
 * array: the root in slot 0, eight tagged text views in slots 1 to 8, and six layouts and images
 * in slots 9 to 14, found by id. The private constructor passes those fourteen views to
 * ItemOrderBinding in field order, clears the tags and calls invalidateAll. When executeBindings
 * sees bit 0x1, it passes each of the eight tagged text views to BaseActivity.setFont. Only
 * invalidateAll sets that bit here, so fonts are applied on the first pass and after each full
 * invalidation.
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
 * Concrete binding for item_order. It applies fonts once per full invalidation.
 */
public class ItemOrderBindingImpl extends ItemOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 14 hold views found by id; they follow the eight tagged views in slots 1 to
        // 8.
        sViewsWithIds.put(R.id.top_stack, 9);
        sViewsWithIds.put(R.id.container, 10);
        sViewsWithIds.put(R.id.selector_view, 11);
        sViewsWithIds.put(R.id.order_table_back, 12);
        sViewsWithIds.put(R.id.right_arrow, 13);
        sViewsWithIds.put(R.id.bottom_stack, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: root 0, tagged text views 1 to 8, id-found views 9 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ItemOrderBinding parameter order, so the slot numbers jump about;
        // for example address comes from slot 8 and orderingEnabled from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            );
        // Only the root and the eight tagged text views have binding tags to clear; the id-found
        // views in slots 9 to 14 are left untouched.
        this.address.setTag(null);
        this.isLongFlag.setTag(null);
        this.isVipFlag.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderNumber.setTag(null);
        this.orderTableNumber.setTag(null);
        this.orderingEnabled.setTag(null);
        this.status.setTag(null);
        this.timer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to the one bit that makes executeBindings set every font.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed the bit set by invalidateAll.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock lets a concurrent invalidateAll keep its bit for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fonts are applied only on a full invalidation, including the first pass from the constructor.
        if ((dirtyFlags & 0x1L) != 0) {
                // Every tagged text view gets a font; the layouts and images in slots 9 to 14 get
                // none.
                BaseActivity.setFont(this.address, "montserrat_regular");
                BaseActivity.setFont(this.isLongFlag, "montserrat_bold");
                BaseActivity.setFont(this.isVipFlag, "montserrat_bold");
                BaseActivity.setFont(this.orderNumber, "montserrat_bold");
                BaseActivity.setFont(this.orderTableNumber, "montserrat_bold");
                BaseActivity.setFont(this.orderingEnabled, "montserrat_regular");
                BaseActivity.setFont(this.status, "montserrat_medium");
                BaseActivity.setFont(this.timer, "montserrat_bold");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
