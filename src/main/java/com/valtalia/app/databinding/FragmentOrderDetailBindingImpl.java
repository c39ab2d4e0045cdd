/*
 * Concrete binding for the order detail layout. Its constructor walks the inflated tree once,
 * collecting views into an indexed array, hands them to the abstract parent, and then clears the
 * tags used for that walk. Work is driven by a dirty-flag bitmask: invalidateAll, or a change
 * reported by the included client info binding, sets a bit and requests a rebind. executeBindings
 * then reads and clears the mask under the instance lock. The included binding is carried through
 * invalidation, pending checks, lifecycle and execution.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.BR;
import com.valtalia.app.R;

public class FragmentOrderDetailBindingImpl extends FragmentOrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The value 33 is the size of the slot array. Slot 1, which becomes containerTop, holds
        // the client_info include at slot 10, and slot 10 is later cast to ClientInfoBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, 
            new String[] {"client_info"},
            new int[] {10},
            new int[] {com.valtalia.app.R.layout.client_info});
        // Views found by resource id get fixed slots 11 to 32, above the tagged and include slots
        // 0 to 10. For example, R.id.zoneNumber is stored at 19, and the private constructor casts
        // bindings[19] to OutlineTextView for zoneNumber.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 11);
        sViewsWithIds.put(R.id.order_detail_list, 12);
        sViewsWithIds.put(R.id.navigationContainer, 13);
        sViewsWithIds.put(R.id.googleMapsIcon, 14);
        sViewsWithIds.put(R.id.recycler_remaining_orders, 15);
        sViewsWithIds.put(R.id.pickingZoneContainer, 16);
        sViewsWithIds.put(R.id.zoneColorTitle, 17);
        sViewsWithIds.put(R.id.zoneColor, 18);
        sViewsWithIds.put(R.id.zoneNumber, 19);
        sViewsWithIds.put(R.id.pickingZonesContainer, 20);
        sViewsWithIds.put(R.id.recycler_zones, 21);
        sViewsWithIds.put(R.id.bottomContainer, 22);
        sViewsWithIds.put(R.id.buttonAcceptOrder, 23);
        sViewsWithIds.put(R.id.buttonBeginDelivery, 24);
        sViewsWithIds.put(R.id.buttonPlaceItems, 25);
        sViewsWithIds.put(R.id.buttonPickingComplete, 26);
        sViewsWithIds.put(R.id.buttonDeliveryCompleted, 27);
        sViewsWithIds.put(R.id.buttonAtLocation, 28);
        sViewsWithIds.put(R.id.buttonAtDarkstore, 29);
        sViewsWithIds.put(R.id.orderId, 30);
        sViewsWithIds.put(R.id.gpsContainer, 31);
        sViewsWithIds.put(R.id.loaderContainer, 32);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once and fills 33 slots, so the count here and the slot indices
        // must change together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private FragmentOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the third
        // argument, buttonAtDarkstore, comes from slot 29, while the fourth, buttonAtLocation,
        // comes from slot 28. The 1 counts the observed local fields; the only one is
        // infoContainer, as field 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[22]
            , (com.ncorti.slidetoact.SlideToActView) bindings[23]
            , (com.ncorti.slidetoact.SlideToActView) bindings[29]
            , (com.ncorti.slidetoact.SlideToActView) bindings[28]
            , (com.ncorti.slidetoact.SlideToActView) bindings[24]
            , (com.ncorti.slidetoact.SlideToActView) bindings[27]
            , (com.ncorti.slidetoact.SlideToActView) bindings[26]
            , (com.ncorti.slidetoact.SlideToActView) bindings[25]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[8]
            , (com.valtalia.app.databinding.ClientInfoBinding) bindings[10]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.iambedant.text.OutlineTextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.iambedant.text.OutlineTextView) bindings[19]
            );
        // Views that were located by tag get their tags cleared, so later getTag calls see null
        // instead of the lookup marker.
        this.containerTop.setTag(null);
        this.gpsButton.setTag(null);
        this.gpsTitle.setTag(null);
        // Registers the included binding as a child, so its rebinds and pending state are tracked
        // with this one.
        setContainedBinding(this.infoContainer);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navigationInfo.setTag(null);
        this.pickingBottomText.setTag(null);
        this.pickingCountText.setTag(null);
        this.placeItemsLabel.setTag(null);
        this.placeItemsLabel2.setTag(null);
        this.remainingOrdersButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is overwritten rather than ORed, which drops a pending 0x1 bit; that is
                // fine because the included binding is invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        infoContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting for idle sees
        // both.
        if (infoContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        infoContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfoContainer((com.valtalia.app.databinding.ClientInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfoContainer(com.valtalia.app.databinding.ClientInfoBinding InfoContainer, int fieldId) {
        // Only a change reported for all properties (BR._all) sets bit 0x1; any other fieldId
        // returns false and requests no rebind.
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
        // The mask is copied and zeroed under the lock, so changes that arrive during the font
        // calls set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fonts depend on no variable, so they run only after invalidateAll sets bit 0x2. A pass
        // triggered only by infoContainer (bit 0x1) skips them.
        if ((dirtyFlags & 0x2L) != 0) {
                com.valtalia.app.acitivities.BaseActivity.setFont(this.gpsButton, "montserrat_bold");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.gpsTitle, "montserrat_bold");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.navigationInfo, "montserrat_medium");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.pickingBottomText, "montserrat_regular");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.pickingCountText, "montserrat_medium");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.placeItemsLabel, "montserrat_medium");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.placeItemsLabel2, "montserrat_medium");
                com.valtalia.app.acitivities.BaseActivity.setFont(this.remainingOrdersButton, "montserrat_bold");
        }
          // Runs on every pass, whatever the mask holds, so the included binding's own pending
          // work is flushed here.
          ViewDataBinding.executeBindingsOn(infoContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infoContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
