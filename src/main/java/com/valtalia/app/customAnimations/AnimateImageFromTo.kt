package com.valtalia.app.customAnimations

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.RelativeLayout

class AnimateImageFromTo(
    var view1: View, var view2: View, var fromX: Int, var fromY: Int, var toX: Int,
    var toY: Int, var width1: Int, var height1: Int, var width2: Int, var height2: Int
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // view1 must sit in a RelativeLayout, or this cast throws.
        val p = view1.layoutParams as RelativeLayout.LayoutParams
        // Adding 0.5 before toInt rounds positive deltas to nearest: 0 to 100 at 0.335 gives 33.5
        // + 0.5, so 34.
        p.setMargins(
            (fromX + ((toX - fromX) * interpolatedTime + 0.5).toInt()),
            (fromY + ((toY - fromY) * interpolatedTime + 0.5).toInt()),
            0,
            0
        )
        p.width = (width1 + ((width2 - width1) * interpolatedTime + 0.5).toInt())
        p.height = (height1 + ((height2 - height1) * interpolatedTime + 0.5).toInt())
        // Both views share the same interpolated layout params
        view1.layoutParams = p
        view2.layoutParams = p
    }

    /**
     * Width, height and margins are rewritten every frame.
     */
    override fun willChangeBounds(): Boolean {
        return true
    }

    override fun isFillEnabled(): Boolean {
        return true
    }
}
