// Stand-in for the StfalconImageViewer library (not served by Maven Central): shows the given images
// full screen in a dialog, each loaded through the caller's loader; a tap closes it.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

class StfalconImageViewer {

    class Builder<T>(
        private val context: Context,
        private val images: List<T>,
        private val imageLoader: (ImageView, T) -> Unit
    ) {
        fun show(): Dialog {
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            val width = context.resources.displayMetrics.widthPixels
            val row = LinearLayout(context)
            images.forEach { image ->
                val view = ImageView(context)
                view.scaleType = ImageView.ScaleType.FIT_CENTER
                view.setBackgroundColor(Color.BLACK)
                view.setOnClickListener { dialog.dismiss() }
                row.addView(view, LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT))
                imageLoader(view, image)
            }
            val pager = HorizontalScrollView(context)
            pager.addView(row)
            dialog.setContentView(pager)
            dialog.show()
            return dialog
        }
    }
}
