/*
 * Draws a smaller ring of five 6dp seed images centred in this RelativeLayout and passes each to
 * AnimationUtils with a staggered argument. It then rotates the whole layout continuously. Each
 * constructor calls initAnimationBase, which fills mSeedImageList. stopAnimationBase reads that
 * list to play a disappear animation on the visible seeds, and only the last seed receives the
 * caller's callback.
 */
package com.valtalia.app.customAnimations

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.valtalia.app.R
import com.valtalia.app.databinding.LoadingProgressBinding
import com.valtalia.app.utils.AnimationUtils
import com.valtalia.app.utils.Utils

class DnLoaderLayoutSmall : RelativeLayout {
    constructor(context: Context) : super(context) {
        mContext = context
        initAnimationBase()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initAnimationBase()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr
    ) {
        mContext = context
        initAnimationBase()
    }

    fun initAnimationBase() {
        // Removing old children and replacing the list keeps repeated initAnimationBase calls from
        // adding extra seeds.
        removeAllViews()
        visibility = VISIBLE
        mSeedImageList = arrayListOf()
        for (i in 1..mSeedsCount) {
            val seedImage = ImageView(mContext)
            val seedParams = RelativeLayout.LayoutParams(Utils.dpToPx(6), Utils.dpToPx(6))
            seedParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            seedImage.layoutParams = seedParams
            seedImage.setImageDrawable(resources.getDrawable(R.drawable.seed))
            addView(seedImage)
            mSeedImageList.add(seedImage)

            // Compared with DnLoaderLayout, the second distance argument here is 40dp rather than
            // 70dp; the final argument climbs 100, 200, up to 500.
            AnimationUtils.applyAnimationSeed(
                mContext,
                seedImage,
                0,
                Utils.dpToPx(40),
                Utils.dpToPx(10),
                Utils.dpToPx(10),
                500,
                100 * i
            )

            if (mSeedsCount != 0) {
                // With five seeds, 360 / 5 * i places them 72 degrees apart, ending at 360; the
                // guard skips the division when the count is zero.
                seedImage.rotation = (360 / mSeedsCount * i).toFloat()
            }

        }


        AnimationUtils.applyAnimationWithFinalShow(
            mContext,
            this,
            R.anim.animation_continuous_rotation,
            0
        )


    }


    fun stopAnimationBase(afterDisappearRun: Runnable?) {
        for (i in 1..mSeedsCount) {
            // The callback belongs to the last seed alone; when that seed is not visible,
            // afterDisappearRun runs immediately.
            if (i == mSeedsCount) {
                if (mSeedImageList[i - 1].visibility == VISIBLE) {
                    // For i = 5, 50 * i - 100 evaluates to 150.
                    AnimationUtils.applyAnimationWithRunnable(
                        mContext,
                        mSeedImageList[i - 1],
                        R.anim.animation_disappear,
                        50 * i - 100
                    ) { //50*nr - 100
                        mSeedImageList[i - 1].visibility = GONE
                        afterDisappearRun?.run()
                    }
                } else {
                    afterDisappearRun?.run()
                }
            } else {
                // Earlier visible seeds get the same disappear resource without a callback; hidden
                // ones are left alone.
                if (mSeedImageList[i - 1].visibility == VISIBLE) {
                    AnimationUtils.applyAnimationWithFinalHide(
                        mContext,
                        mSeedImageList[i - 1],
                        R.anim.animation_disappear,
                        50 * i - 100
                    )
                }
            }
        }
    }


    var customProgressLayoutBinding: LoadingProgressBinding? = null
    private lateinit var mSeedImageList: ArrayList<ImageView>
    private val mSeedsCount = 5
    private var mContext: Context = context
}
