/*
 * Fills FragmentAuthStartBinding from an inflated fragment_auth_start tree and applies fonts to
 * its buttons and the version note. The constructor maps six slots from binding tags and one id,
 * passes five of them to the parent, and keeps the root FrameLayout privately. It then clears the
 * marker tags and calls invalidateAll. That sets the single dirty bit, which executeBindings
 * consumes to apply the fonts.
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
 * Concrete binding for fragment_auth_start. It applies fonts once per full invalidation.
 */
public class FragmentAuthStartBindingImpl extends FragmentAuthStartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        // main_layout carries only an id, so it is found through this table into slot 5. Slots 1
        // to 4 are tagged views and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAuthStartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 notSupportedVersion, 2 loginButton, 3 registerButton, 4
        // privacyButton, and 5 mainLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAuthStartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, which differs from slot order. For
        // example, slot 5 becomes mainLayout as the second argument.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        // Only tagged views have their tags cleared. mainLayout was found by id, so it is left
        // alone.
        this.loginButton.setTag(null);
        // The root is kept only here; the parent has no field for the FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notSupportedVersion.setTag(null);
        this.privacyButton.setTag(null);
        this.registerButton.setTag(null);
        // Stores this binding on the root so bind can retrieve it.
        setRootTag(root);
        // Narrows the all-bits field initializer value to 0x1 and schedules the first font pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use, so it is assigned rather than ORed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so an invalidateAll during the pass carries into the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fonts are applied only on a full invalidation, including the first pass from the constructor.
        if ((dirtyFlags & 0x1L) != 0) {
                // The buttons get the bold face, the version note medium, and the privacy link
                // regular. All of them are reapplied on each full invalidation.
                BaseActivity.setFont(this.loginButton, "montserrat_bold");
                BaseActivity.setFont(this.notSupportedVersion, "montserrat_medium");
                BaseActivity.setFont(this.privacyButton, "montserrat_regular");
                BaseActivity.setFont(this.registerButton, "montserrat_bold");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
