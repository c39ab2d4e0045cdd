/*
 * Binds the status dialog layout: the root, two tagged text views, three id-only containers and
 * the included dialog_status_button binding. Two dirty bits drive it: invalidateAll sets 0x2, and
 * a whole-binding change in the included button sets 0x1. executeBindings takes and clears the
 * bits under the lock, applies the two fonts only when 0x2 was set, and always runs the included
 * binding afterwards. The constructor ends with invalidateAll, so the first pass sets the fonts.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.BR;
import com.valtalia.app.R;

/**
 * Concrete binding for dialog_message_status. It applies fonts once per full invalidation and
 * forwards rebinds and lifecycle to buttonDarkstore.
 */
public class DialogMessageStatusBindingImpl extends DialogMessageStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots, indices 0 to 6. Slots 0 to 2 are tagged views, slot 3 is the include, and
        // slots 4 to 6 are id-only views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The dialog_status_button include sits directly in the root (slot 0), and its binding
        // goes into slot 3, which becomes buttonDarkstore.
        sIncludes.setIncludes(0, 
            new String[] {"dialog_status_button"},
            new int[] {3},
            new int[] {com.valtalia.app.R.layout.dialog_status_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.darkstore_list, 4);
        sViewsWithIds.put(R.id.buttonsSpecialContainer, 5);
        sViewsWithIds.put(R.id.buttonsContainer, 6);
    }

    public DialogMessageStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 7-entry array by the slot numbers above,
        // which the private constructor then casts field by field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match its slot and the base constructor's parameter order; a mismatch gives a
     * ClassCastException or puts a view in the wrong field.
     */
    private DialogMessageStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, index 0, which is buttonDarkstore (see onFieldChange).
        super(bindingComponent, root, 1
            , (com.valtalia.app.databinding.DialogStatusButtonBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        setContainedBinding(this.buttonDarkstore);
        this.dialogMainLayout.setTag(null);
        this.message.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Called last, after every field is set, so the first rebind can reach all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned, not ORed, so a pending 0x1 is dropped; the included
                // binding runs on every pass anyway.
                mDirtyFlags = 0x2L;
        }
        buttonDarkstore.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button keeps the dialog pending even when its own bits are
        // clear.
        if (buttonDarkstore.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonDarkstore.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonDarkstore((com.valtalia.app.databinding.DialogStatusButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonDarkstore(com.valtalia.app.databinding.DialogStatusButtonBinding ButtonDarkstore, int fieldId) {
        // Only a change of the whole included binding (_all, id 0) marks bit 0x1, and returning
        // true tells the caller a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
            // Copying and clearing under the lock means a change made during binding sets bits for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With dirtyFlags 0x1 alone the fonts are skipped; with 0x2 or 0x3 they are applied.
        if ((dirtyFlags & 0x2L) != 0) {
                com.valtalia.app.acitivities.BaseActivity.setFont(this.message, "montserrat_regular");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.title, "montserrat_bold");
        }
          ViewDataBinding.executeBindingsOn(buttonDarkstore);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonDarkstore
        flag 1 (0x2L): null
    flag mapping end*/
}
