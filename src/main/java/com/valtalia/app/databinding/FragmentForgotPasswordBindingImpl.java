/*
 * Connects the forgot-password layout to its fields and refreshes them. The constructor maps the
 * tree into a six-slot array, passes the slots up, links the included text-field binding and
 * schedules the first pass. mDirtyFlags holds bit 0x2 for a full invalidation and bit 0x1 for a
 * whole-object change of textFieldLogin. executeBindings takes both bits under the lock, sets
 * fonts when 0x2 is present and rebinds the included layout on every pass.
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
 * Concrete binding for fragment_forgot_password. It applies fonts once per full invalidation and
 * forwards rebinds and lifecycle to textFieldLogin.
 */
public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 the FrameLayout root, 1 mainLayout, 2 forgotPassword, 3 recoverButton, 4
        // loginButton and 5 the included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The layout_textfield include lives inside the view in slot 1, and its binding fills slot
        // 5.
        sIncludes.setIncludes(1, 
            new String[] {"layout_textfield"},
            new int[] {5},
            new int[] {com.valtalia.app.R.layout.layout_textfield});
        // No id table: every view here is located without one.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, textFieldLogin, observed as id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.valtalia.app.databinding.LayoutTextfieldBinding) bindings[5]
            );
        // Tags are cleared now that the views are held in fields.
        this.forgotPassword.setTag(null);
        this.loginButton.setTag(null);
        this.mainLayout.setTag(null);
        // The root gets no public field; it is kept only so its tag can be cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recoverButton.setTag(null);
        // Makes textFieldLogin's rebind requests run through this binding.
        setContainedBinding(this.textFieldLogin);
        // Marks the root with this binding so it can be found from that view later.
        setRootTag(root);
        // Last step, because it uses textFieldLogin and sets flag 0x2 for the first font pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting drops any pending 0x1; the 0x2 pass still rebinds textFieldLogin, so
                // nothing is lost.
                mDirtyFlags = 0x2L;
        }
        // The included binding is fully invalidated too, so its values are reapplied.
        textFieldLogin.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit here wins without asking textFieldLogin.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With own flags clear, pending work in the included layout still counts.
        if (textFieldLogin.hasPendingBindings()) {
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
        textFieldLogin.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the only observed local field; other ids return false.
                return onChangeTextFieldLogin((com.valtalia.app.databinding.LayoutTextfieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextFieldLogin(com.valtalia.app.databinding.LayoutTextfieldBinding TextFieldLogin, int fieldId) {
        // Reacts only to a whole-object change; other field ids leave the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // This bit skips the fonts and only leads to
                    // executeBindingsOn(textFieldLogin).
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
            // Cleared inside the lock, so a bit raised during the pass survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fonts are applied only on a full invalidation, including the first pass from the constructor.
        if ((dirtyFlags & 0x2L) != 0) {
                // Example: flags 0x2 after invalidateAll pass the test; flags 0x1 from
                // textFieldLogin alone give 0x1 & 0x2 = 0 and skip these calls.
                BaseActivity.setFont(this.forgotPassword, "montserrat_bold");
                BaseActivity.setFont(this.loginButton, "montserrat_regular");
                BaseActivity.setFont(this.recoverButton, "montserrat_bold");
        }
        // Reached on every pass regardless of the bits taken.
        executeBindingsOn(textFieldLogin);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): textFieldLogin
        flag 1 (0x2L): null
    flag mapping end*/
}
