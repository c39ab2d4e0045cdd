/*
 * Provides view layout helpers that convert density-independent pixels to pixels and edit a view's
 * existing layout params in place.
 */
package com.valtalia.app.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    // If the params are null or of another type, block is skipped silently.
    if (layoutParams is T) block(layoutParams as T)
}
/**
 * For example, 8dp at density 2.0 gives 16.0, and toInt truncates any fraction toward zero.
 */
fun Context.dpToPx(dp: Float): Int
        = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

fun View.dpToPx(dp: Float): Int
        = context.dpToPx(dp)

/**
 * A null argument leaves that margin as it is. Views whose params are not MarginLayoutParams are
 * left untouched.
 */
fun View.margin(left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null) {
    layoutParams<ViewGroup.MarginLayoutParams> {
        left?.run { leftMargin = dpToPx(this) }
        top?.run { topMargin = dpToPx(this) }
        right?.run { rightMargin = dpToPx(this) }
        bottom?.run { bottomMargin = dpToPx(this) }
    }
}
