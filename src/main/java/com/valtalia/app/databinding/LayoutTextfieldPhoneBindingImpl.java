package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.valtalia.app.R;
import com.valtalia.app.acitivities.BaseActivity;

/**
 * Holds the views of a phone field: country code picker, text field, status icon and error
 * line. container is the root, and an include id replaces its id. Its only binding work is
 * setting fonts once.
 */
public class LayoutTextfieldPhoneBindingImpl extends LayoutTextfieldPhoneBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 are views found by id alone. Slot 0 is the root, slots 1 and 2 the tagged
        // field and error text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phone_code, 3);
        sViewsWithIds.put(R.id.status_icon, 4);
        sViewsWithIds.put(R.id.show_hidden, 5);
    }

    public LayoutTextfieldPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutTextfieldPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.hbb20.CountryCodePicker) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[1]
            );
        this.container.setTag(null);
        this.errorText.setTag(null);
        this.textField.setTag(null);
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
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets this bit, so fonts are set on the first bind and after each full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            BaseActivity.setFont(this.errorText, "montserrat_regular");
            BaseActivity.setFont(this.textField, "montserrat_regular");
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
