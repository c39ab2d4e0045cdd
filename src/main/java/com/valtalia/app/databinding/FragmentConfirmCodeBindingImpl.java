/*
 * Connects the confirm-code layout to its fields and keeps them up to date. The constructor maps
 * the inflated tree into a seven-slot array, hands the slots to the parent, links the included
 * text-field binding and schedules a first pass. State lives in mDirtyFlags: bit 0x2 marks a full
 * invalidation and bit 0x1 a whole-object change reported by textFieldCode. executeBindings takes
 * the bits under the object lock, sets fonts when 0x2 is present and rebinds the included layout
 * on every pass.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.BR;
import com.valtalia.app.R;
import com.valtalia.app.acitivities.BaseActivity;

/**
 * Concrete binding for fragment_confirm_code. It applies fonts once per full invalidation and
 * forwards rebinds and lifecycle to textFieldCode.
 */
public class FragmentConfirmCodeBindingImpl extends FragmentConfirmCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 the FrameLayout root, 1 mainLayout, 2 phoneTitle, 3 nextButton, 4
        // resendButton, 5 callSupportButton and 6 the included binding, as the private constructor
        // reads them back.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The layout_textfield include sits inside the view in slot 1, and its binding is stored
        // in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"layout_textfield"},
            new int[] {6},
            new int[] {com.valtalia.app.R.layout.layout_textfield});
        // No id table is needed because all views used here are located without one.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentConfirmCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the slot array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 is the included binding, which onFieldChange receives as local field id
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (com.valtalia.app.databinding.LayoutTextfieldBinding) bindings[6]
            );
        // These views have already been located by mapBindings, so their tags are cleared.
        this.callSupportButton.setTag(null);
        this.mainLayout.setTag(null);
        // The root has no public field; it is held here so its tag can be cleared like the others.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.phoneTitle.setTag(null);
        this.resendButton.setTag(null);
        // Links textFieldCode to this binding, so a rebind it requests is driven by this outer
        // binding.
        setContainedBinding(this.textFieldCode);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last because it touches textFieldCode and sets flag 0x2, so the first pass applies
        // the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1, which loses nothing because a
                // 0x2 pass still rebinds textFieldCode.
                mDirtyFlags = 0x2L;
        }
        // The included binding is marked fully dirty as well, so its own values are reapplied.
        textFieldCode.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; only when they are zero does the
            // included binding decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (textFieldCode.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        textFieldCode.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is textFieldCode; any other id returns false.
                return onChangeTextFieldCode((com.valtalia.app.databinding.LayoutTextfieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextFieldCode(com.valtalia.app.databinding.LayoutTextfieldBinding TextFieldCode, int fieldId) {
        // Only a whole-object change of the included binding marks this one dirty; a
        // single-property change leaves the flags alone and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 never reaches the font block; the pass it causes only runs
                    // executeBindingsOn(textFieldCode).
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
            // Snapshotting and clearing under the lock means a bit set while this pass runs is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fonts are applied only on a full invalidation, including the first pass from the constructor.
        if ((dirtyFlags & 0x2L) != 0) {
                // After the constructor the flags are 0x2, so fonts are set; after a change from
                // textFieldCode alone they are 0x1, 0x1 & 0x2 is 0, and fonts are skipped.
                BaseActivity.setFont(this.callSupportButton, "montserrat_bold");
                BaseActivity.setFont(this.nextButton, "montserrat_bold");
                BaseActivity.setFont(this.phoneTitle, "montserrat_medium");
                BaseActivity.setFont(this.resendButton, "montserrat_bold");
        }
        // Runs whatever bits were set, so the included views are rebound on every pass.
        executeBindingsOn(textFieldCode);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textFieldCode
        flag 1 (0x2L): null
    flag mapping end*/
}
