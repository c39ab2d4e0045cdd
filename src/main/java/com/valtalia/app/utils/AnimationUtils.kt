package com.valtalia.app.utils

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import com.valtalia.app.R
import com.valtalia.app.databinding.LoadingProgressBinding
import com.valtalia.app.databinding.LoadingProgressSmallBinding
import kotlin.math.cos
import kotlin.math.sin

/**
 * Plays the view animations of res/anim. The Int after the animation id is the start offset in
 * ms. Without a context or a view nothing is played.
 */
object AnimationUtils {

    private fun loadAnimation(context: Context, anim: Int, startOffset: Int): Animation {
        val animation = android.view.animation.AnimationUtils.loadAnimation(context, anim)
        animation.startOffset = startOffset.toLong()
        return animation
    }

    fun applyAnimation(context: Context?, view: View?, anim: Int, startOffset: Int) {
        if (context == null || view == null) return
        view.startAnimation(loadAnimation(context, anim, startOffset))
    }

    /**
     * onEnd runs when the animation ends. With nothing to animate it runs at once.
     */
    fun applyAnimationWithRunnable(context: Context?, view: View?, anim: Int, startOffset: Int, onEnd: () -> Unit) {
        if (context == null || view == null) {
            onEnd()
            return
        }
        val animation = loadAnimation(context, anim, startOffset)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                onEnd()
            }
        })
        view.startAnimation(animation)
    }

    /**
     * The view is made visible before the animation starts; a GONE view would not play it.
     */
    fun applyAnimationWithFinalShow(context: Context?, view: View?, anim: Int, startOffset: Int) {
        if (context == null || view == null) return
        view.visibility = View.VISIBLE
        applyAnimation(context, view, anim, startOffset)
    }

    fun applyAnimationWithFinalShowWithRunnable(context: Context?, view: View?, anim: Int, startOffset: Int, onEnd: () -> Unit) {
        if (context != null && view != null) {
            view.visibility = View.VISIBLE
        }
        applyAnimationWithRunnable(context, view, anim, startOffset, onEnd)
    }

    /**
     * The view is set GONE when the animation ends.
     */
    fun applyAnimationWithFinalHide(context: Context?, view: View?, anim: Int, startOffset: Int) {
        if (context == null || view == null) return
        applyAnimationWithRunnable(context, view, anim, startOffset) {
            view.visibility = View.GONE
        }
    }

    /**
     * A loader seed moves from fromDistance to toDistance away from the centre, in the direction of
     * its rotation, and back, for ever. width and height are not needed by this movement.
     */
    fun applyAnimationSeed(
        context: Context,
        view: View,
        fromDistance: Int,
        toDistance: Int,
        width: Int,
        height: Int,
        duration: Int,
        startOffset: Int
    ) {
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                val distance = fromDistance + (toDistance - fromDistance) * interpolatedTime
                // The rotation is read while playing: the loader sets it after starting the seed.
                val angle = Math.toRadians(view.rotation.toDouble())
                t.matrix.setTranslate((sin(angle) * distance).toFloat(), (-cos(angle) * distance).toFloat())
            }
        }
        animation.duration = duration.toLong()
        animation.startOffset = startOffset.toLong()
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        view.startAnimation(animation)
    }

    fun applyAnimationLoading(context: Context, binding: LoadingProgressBinding) {
        applyAnimation(context, binding.loadgingLogo, R.anim.animation_appear_from_half, 0)
    }

    fun applyAnimationLoading(context: Context, binding: LoadingProgressSmallBinding) {
        applyAnimation(context, binding.loadgingLogoSmall, R.anim.animation_appear_from_half, 0)
    }

    fun animateViewInTransition(mainLayout: ViewGroup, sharedViews: ArrayList<View>) {
        TransitionManager.beginDelayedTransition(mainLayout)
        for (view in sharedViews) {
            applyAnimation(mainLayout.context, view, R.anim.transparent_appear, 0)
        }
    }

    fun animateViewInTransitionBack(mainLayout: ViewGroup, sharedViews: ArrayList<View>) {
        TransitionManager.beginDelayedTransition(mainLayout)
        for (view in sharedViews) {
            applyAnimation(mainLayout.context, view, R.anim.transparent_disappear, 0)
        }
    }
}
