/*
 * Concrete binding for client_info: it finds its views once, then applies fonts to fifteen text
 * views on the first binding pass. The public constructor has mapBindings walk the view tree into
 * a 38-slot array, and the private constructor casts each slot into the parent's fields. Slots 0
 * to 15 hold tagged views, and slots 16 to 37 hold the ids listed in sViewsWithIds. A single dirty
 * flag drives binding: invalidateAll sets it and asks for a rebind, then executeBindings reads and
 * clears it under the object's lock before calling BaseActivity.setFont. No variables or
 * observable fields feed these bindings.
 */
package com.valtalia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valtalia.app.R;
import com.valtalia.app.acitivities.BaseActivity;

public class ClientInfoBindingImpl extends ClientInfoBinding {

    /**
     * Null, so mapBindings looks for no included-layout bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. These views are found by id rather
        // than by tag, and they fill slots 16 to 37, after the sixteen tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroller_layout, 16);
        sViewsWithIds.put(R.id.clientInfoButton, 17);
        sViewsWithIds.put(R.id.info_icon, 18);
        sViewsWithIds.put(R.id.infoData, 19);
        sViewsWithIds.put(R.id.info_scroller, 20);
        sViewsWithIds.put(R.id.clientName, 21);
        sViewsWithIds.put(R.id.clientNameIcon, 22);
        sViewsWithIds.put(R.id.clientPhone, 23);
        sViewsWithIds.put(R.id.clientPhoneIcon, 24);
        sViewsWithIds.put(R.id.clientDelivery, 25);
        sViewsWithIds.put(R.id.deliver_info_cont, 26);
        sViewsWithIds.put(R.id.clientDeliveryIcon, 27);
        sViewsWithIds.put(R.id.color_delivery_info, 28);
        sViewsWithIds.put(R.id.color_delivery_info_zone_number, 29);
        sViewsWithIds.put(R.id.clientComment, 30);
        sViewsWithIds.put(R.id.clientCommentIcon, 31);
        sViewsWithIds.put(R.id.pinCheckContainer, 32);
        sViewsWithIds.put(R.id.pinCheckIcon, 33);
        sViewsWithIds.put(R.id.clientIdCheck, 34);
        sViewsWithIds.put(R.id.clientIdCheckIcon, 35);
        sViewsWithIds.put(R.id.clientEstimation, 36);
        sViewsWithIds.put(R.id.clientEstimationIcon, 37);
    }
    // views
    @NonNull
    private final TextView mboundView1;

    /**
     * 38 is the total slot count, 16 tagged plus 22 id-mapped views; it must equal the highest
     * slot index used, 37, plus one.
     */
    public ClientInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ClientInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each slot index must line up with the
        // parent constructor's parameter order. For example, slot 8 becomes clientCommentTitle and
        // slot 10 becomes clientCommentValue, while slot 9 is silentDelivery at the end of the
        // list.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[28]
            , (com.iambedant.text.OutlineTextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ScrollView) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[9]
            );
        // mapBindings found these sixteen views by their binding tags; once each reference is
        // stored, its tag is no longer needed and is cleared.
        this.clientCommentTitle.setTag(null);
        this.clientCommentValue.setTag(null);
        this.clientDeliverySpecial.setTag(null);
        this.clientDeliveryTitle.setTag(null);
        this.clientDeliveryValue.setTag(null);
        this.clientEstimationTitle.setTag(null);
        this.clientEstimationValue.setTag(null);
        this.clientIdCheckTitle.setTag(null);
        this.clientIdCheckValue.setTag(null);
        this.clientNameTitle.setTag(null);
        this.clientNameValue.setTag(null);
        this.clientPhoneTitle.setTag(null);
        this.mainContainer.setTag(null);
        // Slot 1 has no public field in the parent, so it is kept here only for executeBindings to
        // style.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.pinCheckText.setTag(null);
        this.silentDelivery.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        // invalidateAll then schedules the first pass, which applies the fonts.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Five views get montserrat_bold: the delivery value, the phone title, the slot-1
            // view, the PIN text and the silent-delivery text. The other ten text views get
            // montserrat_regular.
            BaseActivity.setFont(this.clientCommentTitle, "montserrat_regular");
            BaseActivity.setFont(this.clientCommentValue, "montserrat_regular");
            BaseActivity.setFont(this.clientDeliverySpecial, "montserrat_regular");
            BaseActivity.setFont(this.clientDeliveryTitle, "montserrat_regular");
            BaseActivity.setFont(this.clientDeliveryValue, "montserrat_bold");
            BaseActivity.setFont(this.clientEstimationTitle, "montserrat_regular");
            BaseActivity.setFont(this.clientEstimationValue, "montserrat_regular");
            BaseActivity.setFont(this.clientIdCheckTitle, "montserrat_regular");
            BaseActivity.setFont(this.clientIdCheckValue, "montserrat_regular");
            BaseActivity.setFont(this.clientNameTitle, "montserrat_regular");
            BaseActivity.setFont(this.clientNameValue, "montserrat_regular");
            BaseActivity.setFont(this.clientPhoneTitle, "montserrat_bold");
            BaseActivity.setFont(this.mboundView1, "montserrat_bold");
            BaseActivity.setFont(this.pinCheckText, "montserrat_bold");
            BaseActivity.setFont(this.silentDelivery, "montserrat_bold");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
