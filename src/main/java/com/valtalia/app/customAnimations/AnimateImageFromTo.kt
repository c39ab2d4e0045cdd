/*
 * Moves and resizes a view inside a RelativeLayout by interpolating its left/top margins, width
 * and height on each frame, then gives a second view the same layout params.
 */
package com.valtalia.app.customAnimations

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.RelativeLayout

class AnimateImageFromTo(
    var view1: View, var view2: View, var fromX: Int, var fromY: Int, var toX: Int,
    var toY: Int, var fromWidth: Int, var fromHeight: Int, var toWidth: Int, var toHeight: Int
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Throws ClassCastException unless view1 sits in a RelativeLayout.
        val params = view1.layoutParams as RelativeLayout.LayoutParams
        params.setMargins(
            (fromX + ((toX - fromX) * interpolatedTime + 0.5).toInt()),
            (fromY + ((toY - fromY) * interpolatedTime + 0.5).toInt()),
            0,
            0
        )
        // Adding 0.5 before toInt rounds non-negative steps to nearest: width 10 to 40 at time 0.5
        // gives 10 + (15.5).toInt() = 25.
        params.width = (fromWidth + ((toWidth - fromWidth) * interpolatedTime + 0.5).toInt())
        params.height = (fromHeight + ((toHeight - fromHeight) * interpolatedTime + 0.5).toInt())
        // Both views share the same interpolated layout params
        view1.layoutParams = params
        view2.layoutParams = params
    }

    override fun willChangeBounds(): Boolean {
        return true
    }

    override fun isFillEnabled(): Boolean {
        return true
    }
}
