/*
 * Maps the inflated main layout onto its binding fields, sets the label fonts and keeps the app
 * bar include in sync. mapBindings fills an eight-slot array from the tables below, and the
 * constructor hands the slots to the parent in field order. A full invalidation sets 0x2, and a
 * change inside the include sets 0x1. executeBindings applies the fonts only for 0x2 and always
 * rebinds the include.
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
 * Concrete binding for activity_main. It applies fonts once per full invalidation and forwards
 * rebinds and lifecycle to appBarContainer.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 the drawer, 1 the main layout, 2 to 4 the three labels, 5 the app bar
        // binding included in slot 1, 6 and 7 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"app_bar_main"},
            new int[] {5},
            new int[] {com.valtalia.app.R.layout.app_bar_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 6);
        // These two are found by id, so they have no binding tag to clear in the constructor.
        sViewsWithIds.put(R.id.menu_list, 7);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 4 become activeOrderLabel, newOrdersLabel and offlineStatusLabel; the
        // parameter order, not the slot order, decides the field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.valtalia.app.databinding.AppBarMainBinding) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.activeOrderLabel.setTag(null);
        // Registers the include so that its changes reach onFieldChange with local field 0.
        setContainedBinding(this.appBarContainer);
        this.drawerLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.newOrdersLabel.setTag(null);
        this.offlineStatusLabel.setTag(null);
        // Tags the root with this binding so that bind can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds, so any pending 0x1 is folded into the full pass.
                mDirtyFlags = 0x2L;
        }
        appBarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appBarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; any id is accepted and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appBarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppBarContainer((com.valtalia.app.databinding.AppBarMainBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppBarContainer(com.valtalia.app.databinding.AppBarMainBinding AppBarContainer, int fieldId) {
        // Only BR._all sets 0x1; any other field id is ignored.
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
            // Snapshotting and clearing under the lock lets changes that arrive during the pass
            // set fresh flags for the next one.
            mDirtyFlags = 0;
        }
        // Fonts are applied only on a full invalidation, including the first pass from the constructor.
        if ((dirtyFlags & 0x2L) != 0) {
                BaseActivity.setFont(this.activeOrderLabel, "montserrat_bold");
                BaseActivity.setFont(this.newOrdersLabel, "montserrat_bold");
                BaseActivity.setFont(this.offlineStatusLabel, "montserrat_bold");
        }
        // Runs for every pass, whatever the flags.
        executeBindingsOn(appBarContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBarContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
