// Stand-in for the OutlineTextView library (not served by Maven Central): a TextView that draws its
// text with an outline. Only what the app uses.
package com.iambedant.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class OutlineTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val outlineWidth = 2f * resources.displayMetrics.density
    private var drawingOutline = false

    override fun onDraw(canvas: Canvas) {
        val fill = currentTextColor
        drawingOutline = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = outlineWidth
        setTextColor(Color.BLACK)
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        setTextColor(fill)
        drawingOutline = false
        super.onDraw(canvas)
    }

    // Changing the colour for the outline pass must not request another layout and draw.
    override fun invalidate() {
        if (!drawingOutline) super.invalidate()
    }

    override fun requestLayout() {
        if (!drawingOutline) super.requestLayout()
    }
}
