/*
 * Leading margin span that draws a number label such as "3. " before a paragraph and reserves a
 * margin as wide as that label.
 */
package com.torlanix.base.views.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class NyNumberSpan(
    private val textSize: Float,
    number: Int
) : LeadingMarginSpan {
    private val label: String = "$number. "

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        // Draws only on the line where the span begins, so wrapped lines keep the margin but show
        // no number.
        if ((text as Spanned).getSpanStart(this) == start) {
            val originStyle = paint.style
            paint.style = Paint.Style.FILL

            // With a layout, the label sits on the line's baseline; without one, it sits on the
            // line's vertical midpoint.
            val yPos = if(layout != null) {
                val line = layout.getLineForOffset(start)
                layout.getLineBaseline(line).toFloat()
            } else {
                (top + bottom) / 2.toFloat()
            }
            canvas.drawText(label, x.toFloat(), yPos, paint)
            paint.style = originStyle
        }
    }

    /**
     * The width is measured with a new paint using the default typeface and the given size, not
     * the paint used for drawing, so the two can differ.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        val paint = Paint()
        paint.typeface = Typeface.DEFAULT
        paint.textSize = textSize
        return paint.measureText(label).toInt()
    }
}
