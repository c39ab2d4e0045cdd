/*
 * Concrete binding for dialog_message_title_with_buttons. mapBindings fills a five-slot array:
 * slots 0 to 2 come from tagged views, and slots 3 and 4 from the two ids in sViewsWithIds. The
 * private constructor casts these slots into the parent's fields. A single dirty bit, set by
 * invalidateAll, drives executeBindings, which gives the message montserrat_regular and the title
 * montserrat_bold through BaseActivity.setFont.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;
import com.valtalia.app.acitivities.BaseActivity;

public class DialogMessageTitleWithButtonsBindingImpl extends DialogMessageTitleWithButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two button containers are found by id: slot 3 becomes buttonsSpecialContainer
        // and slot 4 becomes buttonsContainer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonsSpecialContainer, 3);
        sViewsWithIds.put(R.id.buttonsContainer, 4);
    }

    public DialogMessageTitleWithButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogMessageTitleWithButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 4, 3, 0, 2, 1 to follow the parent's parameter order:
        // buttonsContainer, buttonsSpecialContainer, dialogMainLayout, message, then title.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // These three views were found through binding tags, which are cleared once the references
        // are stored.
        this.dialogMainLayout.setTag(null);
        this.message.setTag(null);
        this.title.setTag(null);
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
        // Takes and clears the flags under the lock, so an invalidateAll arriving mid-pass causes
        // a later pass; with flags 0 both setFont calls are skipped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BaseActivity.setFont(this.message, "montserrat_regular");
            BaseActivity.setFont(this.title, "montserrat_bold");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
