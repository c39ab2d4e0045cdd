/*
 * Fills the sign-up binding from a ten-slot bindings array and drives rebinds of its four included
 * text-field bindings through one dirty-flag word. Bits 0x1, 0x2, 0x4 and 0x8 record whole-binding
 * changes of the email, first-name, last-name and phone bindings. Bit 0x10 marks a full
 * invalidation that re-applies the checkbox and register-button fonts. Each bit is set under the
 * object lock, and executeBindings takes and clears the word, applies fonts only for 0x10, then
 * rebinds all four included bindings in turn. invalidateAll, hasPendingBindings and
 * setLifecycleOwner fan out to the same four bindings.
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
 * Concrete binding for fragment_sign_up. It applies fonts once per full invalidation and forwards
 * rebinds and lifecycle to textFieldEmail, textFieldFirstName, textFieldLastName, textFieldPhone.
 */
public class FragmentSignUpBindingImpl extends FragmentSignUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots: 0 is the root FrameLayout and 1 the LinearLayout holding the
        // includes. Slots 2 and 3 are the consent and terms checkboxes, 4 registerButton, 5 to 8
        // the included bindings and 9 mainLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The three arrays are read position by position, so the names, slots and layout ids must
        // stay aligned. Slot 5 gets the first layout_textfield entry, and slot 8 gets the phone
        // layout.
        sIncludes.setIncludes(1, 
            new String[] {"layout_textfield", "layout_textfield", "layout_textfield", "layout_textfield_phone"},
            new int[] {5, 6, 7, 8},
            new int[] {com.valtalia.app.R.layout.layout_textfield, com.valtalia.app.R.layout.layout_textfield, com.valtalia.app.R.layout.layout_textfield, com.valtalia.app.R.layout.layout_textfield_phone});
        sViewsWithIds = new SparseIntArray();
        // mainLayout has no binding tag and is found by its id into slot 9.
        sViewsWithIds.put(R.id.main_layout, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots do not follow field order: 7 becomes textFieldEmail, 5 textFieldFirstName and
        // 6 textFieldLastName. The local field count of 4 gives one id per included binding, and
        // these are the ids 0 to 3 that onFieldChange handles.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.Button) bindings[4]
            , (com.valtalia.app.databinding.LayoutTextfieldBinding) bindings[7]
            , (com.valtalia.app.databinding.LayoutTextfieldBinding) bindings[5]
            , (com.valtalia.app.databinding.LayoutTextfieldBinding) bindings[6]
            , (com.valtalia.app.databinding.LayoutTextfieldPhoneBinding) bindings[8]
            );
        // Clears the tags that mapBindings matched on. mainLayout, found by id, is left alone.
        this.checkboxConsent.setTag(null);
        this.checkboxTerms.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.registerButton.setTag(null);
        // Each included binding is registered as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(this.textFieldEmail);
        setContainedBinding(this.textFieldFirstName);
        setContainedBinding(this.textFieldLastName);
        setContainedBinding(this.textFieldPhone);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10, so the first pass applies the fonts and
        // rebinds every include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Child bits 0x1 to 0x8 are dropped here, because each child is invalidated below
                // and rebound in the full pass anyway.
                mDirtyFlags = 0x10L;
        }
        textFieldEmail.invalidateAll();
        textFieldFirstName.invalidateAll();
        textFieldLastName.invalidateAll();
        textFieldPhone.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the bindings in field order after the own flags, and the first pending one
        // answers true.
        if (textFieldEmail.hasPendingBindings()) {
            return true;
        }
        if (textFieldFirstName.hasPendingBindings()) {
            return true;
        }
        if (textFieldLastName.hasPendingBindings()) {
            return true;
        }
        if (textFieldPhone.hasPendingBindings()) {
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
        // Each included binding gets the same owner, so all four observe on the same lifecycle as
        // this binding.
        textFieldEmail.setLifecycleOwner(lifecycleOwner);
        textFieldFirstName.setLifecycleOwner(lifecycleOwner);
        textFieldLastName.setLifecycleOwner(lifecycleOwner);
        textFieldPhone.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 map to email, first name, last name and phone; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTextFieldEmail((com.valtalia.app.databinding.LayoutTextfieldBinding) object, fieldId);
            case 1 :
                return onChangeTextFieldFirstName((com.valtalia.app.databinding.LayoutTextfieldBinding) object, fieldId);
            case 2 :
                return onChangeTextFieldLastName((com.valtalia.app.databinding.LayoutTextfieldBinding) object, fieldId);
            case 3 :
                return onChangeTextFieldPhone((com.valtalia.app.databinding.LayoutTextfieldPhoneBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextFieldEmail(com.valtalia.app.databinding.LayoutTextfieldBinding TextFieldEmail, int fieldId) {
        // For example, a whole-binding change of the email field sets 0x1, while a change to a
        // single field id is not tracked and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextFieldFirstName(com.valtalia.app.databinding.LayoutTextfieldBinding TextFieldFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextFieldLastName(com.valtalia.app.databinding.LayoutTextfieldBinding TextFieldLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextFieldPhone(com.valtalia.app.databinding.LayoutTextfieldPhoneBinding TextFieldPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Snapshots and clears under the lock, so a change that arrives during this pass sets
            // a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        // Fonts are applied only on a full invalidation, including the first pass from the constructor.
        if ((dirtyFlags & 0x10L) != 0) {
                BaseActivity.setFont(this.checkboxConsent, "montserrat_regular");
                BaseActivity.setFont(this.checkboxTerms, "montserrat_regular");
                BaseActivity.setFont(this.registerButton, "montserrat_bold");
        }
        // Every pass rebinds all four includes, whatever bits were set. With only 0x2, the
        // first-name bit, the fonts above are skipped but all four still rebind.
        executeBindingsOn(textFieldEmail);
        executeBindingsOn(textFieldFirstName);
        executeBindingsOn(textFieldLastName);
        executeBindingsOn(textFieldPhone);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textFieldEmail
        flag 1 (0x2L): textFieldFirstName
        flag 2 (0x4L): textFieldLastName
        flag 3 (0x8L): textFieldPhone
        flag 4 (0x10L): null
    flag mapping end*/
}
