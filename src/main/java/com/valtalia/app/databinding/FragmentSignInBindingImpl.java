/*
 * Fills the sign-in binding from a six-slot bindings array and keeps one dirty-flag word that
 * decides what the next executeBindings pass does. Bit 0x2 marks a full invalidation, which
 * re-applies the loginButton and mboundView2 fonts through BaseActivity.setFont. Bit 0x1 records a
 * whole-binding change reported by the included textFieldPhone binding. invalidateAll and
 * onFieldChange set bits under the object lock, and executeBindings takes and clears the word
 * before acting, then rebinds textFieldPhone on every pass.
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
 * Concrete binding for fragment_sign_in. It applies fonts once per full invalidation and forwards
 * rebinds and lifecycle to textFieldPhone.
 */
public class FragmentSignInBindingImpl extends FragmentSignInBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root FrameLayout, 1 mainLayout, 2 mboundView2, 3
        // loginButton, 4 the included binding and 5 forgotPasswordButton. The include sits inside
        // the view at slot 1, and its binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_textfield_phone"},
            new int[] {4},
            new int[] {com.valtalia.app.R.layout.layout_textfield_phone});
        sViewsWithIds = new SparseIntArray();
        // forgotPasswordButton carries no binding tag, so mapBindings finds it by id and puts it
        // in slot 5.
        sViewsWithIds.put(R.id.forgot_password_button, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentSignInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSignInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the slots in its own parameter order, 5, 3, 1, 4, not in slot
        // order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.valtalia.app.databinding.LayoutTextfieldPhoneBinding) bindings[4]
            );
        // Clears the binding tags that mapBindings matched on; setRootTag then tags the root with
        // this binding.
        this.loginButton.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Registers the included binding as contained, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.textFieldPhone);
        setRootTag(root);
        // This runs after the field initializer has set every dirty bit, and it replaces that
        // all-ones value with 0x2, so the first pass applies the fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1. The full pass still rebinds
                // textFieldPhone, so the change is not lost.
                mDirtyFlags = 0x2L;
        }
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
        // A pending change only in the included binding still counts, so anyone waiting on this
        // result also waits for the phone field.
        if (textFieldPhone.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        textFieldPhone.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local id 0 is the only tracked field; any other id falls through and returns false.
            case 0 :
                return onChangeTextFieldPhone((com.valtalia.app.databinding.LayoutTextfieldPhoneBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextFieldPhone(com.valtalia.app.databinding.LayoutTextfieldPhoneBinding TextFieldPhone, int fieldId) {
        // Only a whole-binding change sets bit 0x1; any other field id returns false and leaves
        // the flags as they are.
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
            // Reading and clearing under the lock means a change that arrives while the views are
            // being updated sets a fresh bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Fonts are applied only on a full invalidation, including the first pass from the constructor.
        if ((dirtyFlags & 0x2L) != 0) {
                BaseActivity.setFont(this.loginButton, "montserrat_bold");
                BaseActivity.setFont(this.mboundView2, "montserrat_medium");
        }
        // This runs on every pass. For example, flags of 0x1 alone skip the fonts but still rebind
        // textFieldPhone.
        executeBindingsOn(textFieldPhone);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textFieldPhone
        flag 1 (0x2L): null
    flag mapping end*/
}
