/*
 * Fills the statistics binding from a 24-slot bindings array and uses a single dirty bit, 0x1, to
 * re-apply fonts. Tagged views occupy slots 0 to 18 and the five id-only views slots 19 to 23. The
 * text views in slots 4, 6, 14 and 16 are held only in private fields so they can be styled. With
 * no includes and no observed fields, the word is written only by its initializer, invalidateAll
 * and executeBindings, which clears it after setting fonts on eighteen text views.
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
 * Concrete binding for fragment_statistics. It applies fonts once per full invalidation.
 */
public class FragmentStatisticsBindingImpl extends FragmentStatisticsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets a null includes table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five views carry no binding tag; mapBindings finds them by id and places them in
        // slots 19 to 23, after the tagged views.
        sViewsWithIds.put(R.id.main_layout, 19);
        sViewsWithIds.put(R.id.scroll_view, 20);
        sViewsWithIds.put(R.id.total_orders2_container, 21);
        sViewsWithIds.put(R.id.tips1_container, 22);
        sViewsWithIds.put(R.id.tips2_container, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;

    public FragmentStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count, the highest slot 23 plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange returns
        // false. The slots follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ScrollView) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            );
        // Only views that had a binding tag are cleared; the id-found views in slots 19 to 23 are
        // skipped.
        this.encouragement.setTag(null);
        this.less12Count.setTag(null);
        this.less15Count.setTag(null);
        // Slot 0 is the root FrameLayout. It gets no font and is held only so its tag can be
        // cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.more15Count.setTag(null);
        this.rank.setTag(null);
        this.rankTitle.setTag(null);
        this.tipsInfoText.setTag(null);
        this.tipsMonthValue.setTag(null);
        this.tipsValue.setTag(null);
        this.titleCount1.setTag(null);
        this.titleCount2.setTag(null);
        this.titleCount3.setTag(null);
        this.totalOrders.setTag(null);
        this.totalOrders2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first pass, which sets the
        // fonts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the only bit there is; with no included bindings there is nothing else
                // to invalidate.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this class's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for any id.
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
            // Taking and clearing under the lock lets an invalidateAll that arrives during the
            // pass set the bit again for another pass.
            mDirtyFlags = 0;
        }
        // Fonts are applied only on a full invalidation, including the first pass from the constructor.
        if ((dirtyFlags & 0x1L) != 0) {
                // Eighteen views get fonts here. The root, mainLayout, scrollView and the three
                // containers are not text views and get none.
                BaseActivity.setFont(this.encouragement, "montserrat_regular");
                BaseActivity.setFont(this.less12Count, "montserrat_bold");
                BaseActivity.setFont(this.less15Count, "montserrat_bold");
                BaseActivity.setFont(this.mboundView14, "montserrat_regular");
                BaseActivity.setFont(this.mboundView16, "montserrat_regular");
                BaseActivity.setFont(this.mboundView4, "montserrat_regular");
                BaseActivity.setFont(this.mboundView6, "montserrat_regular");
                BaseActivity.setFont(this.more15Count, "montserrat_bold");
                BaseActivity.setFont(this.rank, "montserrat_bold");
                BaseActivity.setFont(this.rankTitle, "montserrat_medium");
                BaseActivity.setFont(this.tipsInfoText, "montserrat_regular");
                BaseActivity.setFont(this.tipsMonthValue, "montserrat_bold");
                BaseActivity.setFont(this.tipsValue, "montserrat_bold");
                BaseActivity.setFont(this.titleCount1, "montserrat_regular");
                BaseActivity.setFont(this.titleCount2, "montserrat_regular");
                BaseActivity.setFont(this.titleCount3, "montserrat_regular");
                BaseActivity.setFont(this.totalOrders, "montserrat_bold");
                BaseActivity.setFont(this.totalOrders2, "montserrat_bold");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
