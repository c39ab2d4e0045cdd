/*
 * Builds five seed images centred in this RelativeLayout and hands each to AnimationUtils with a
 * staggered argument. It then starts a continuous-rotation animation on the whole layout. Every
 * constructor calls initAnimationBase, which rebuilds mSeedImageList, and stopAnimationBase later
 * walks that list to play a disappear animation on each visible seed. Only the last seed passes on
 * the caller's callback.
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

class DnLoaderLayout : RelativeLayout {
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
        // Clearing children and recreating the list first lets initAnimationBase run again without
        // stacking duplicate seeds.
        removeAllViews()
        visibility = VISIBLE
        mSeedImageList = arrayListOf()
        for (i in 1..mSeedsCount) {
            val seedImage = ImageView(mContext)
            val seedParams = LayoutParams(Utils.dpToPx(10), Utils.dpToPx(10))
            seedParams.addRule(CENTER_IN_PARENT)
            seedImage.layoutParams = seedParams
            seedImage.setImageDrawable(resources.getDrawable(R.drawable.seed))
            addView(seedImage)
            mSeedImageList.add(seedImage)

            // The last argument is 100 * i, so the seeds get 100, 200, 300, 400 and 500 in turn.
            AnimationUtils.applyAnimationSeed(
                mContext,
                seedImage,
                0,
                Utils.dpToPx(70),
                Utils.dpToPx(10),
                Utils.dpToPx(10),
                500,
                100 * i
            )

            if (mSeedsCount != 0) {
                // Integer division gives 360 / 5 = 72, so the seeds sit at 72, 144, 216, 288 and
                // 360 degrees; the zero check avoids dividing by zero.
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
            // Only the last seed is given afterDisappearRun; if that seed is already hidden, the
            // callback runs straight away instead.
            if (i == mSeedsCount) {
                if (mSeedImageList[i - 1].visibility == VISIBLE) {
                    // 50 * i - 100 gives 150 for the fifth seed, the largest value in the loop.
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
                if (mSeedImageList[i - 1].visibility == VISIBLE) {
                    // Earlier seeds get the same disappear animation but no callback, and seeds
                    // that are not VISIBLE are skipped.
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
