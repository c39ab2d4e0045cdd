/*
 * Binds the profile layout to its fields. The constructor maps a ten-slot array, passes the
 * labels, logout button and containers up, clears the tags of the tagged views and schedules a
 * pass. mDirtyFlags holds a single full-invalidation bit, and each pass that finds it sets fonts
 * on the six tagged views.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;

/**
 * Concrete binding for fragment_profile. Its only work is applying fonts once per full
 * invalidation.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 7 to 9. Slots 0 to 6 are the FrameLayout root, five tagged
        // text views and the tagged logout button.
        sViewsWithIds = new SparseIntArray();
        // These three containers get slots from their ids and are not tagged, so their tags are
        // not cleared.
        sViewsWithIds.put(R.id.main_layout, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.scroller_layout, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields; the slots are passed in the parent constructor's order, not in
        // index order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only views found by tag have their tags cleared; the three id-only containers are left
        // as they are.
        this.darkstore.setTag(null);
        this.email.setTag(null);
        this.logout.setTag(null);
        // The root has no public field and is kept so its tag can be cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone.setTag(null);
        this.username.setTag(null);
        this.yourRole.setTag(null);
        // Stores this binding on the root view, then schedules the first font pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the single flag and means a full invalidation.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x1, so all six fonts are set; a pass with
        // flags 0 sets none.
        if ((dirtyFlags & 0x1L) != 0) {
                // Every call passes a font name string; changing a style means changing only the
                // string here.
                com.valtalia.app.acitivities.BaseActivity.setFont(this.darkstore, "montserrat_regular");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.email, "montserrat_regular");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.logout, "montserrat_bold");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.phone, "montserrat_regular");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.username, "montserrat_bold");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.yourRole, "montserrat_medium");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every id returns false.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
