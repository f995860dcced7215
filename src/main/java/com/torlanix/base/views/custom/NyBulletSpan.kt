package com.torlanix.base.views.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.annotation.ColorInt

/**
 * A round bullet of [bulletRadius] px in [color] before the first line of the span, the text
 * indented by the bullet and [gapWidth] px (android.text.style.BulletSpan takes a radius only from
 * API 28).
 */
class NyBulletSpan(
    private val gapWidth: Int,
    @ColorInt private val color: Int,
    private val bulletRadius: Int,
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int = 2 * bulletRadius + gapWidth

    override fun drawLeadingMargin(
        canvas: Canvas, paint: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout?
    ) {
        if ((text as? Spanned)?.getSpanStart(this) != start) return
        val oldStyle = paint.style
        val oldColor = paint.color
        paint.color = color
        paint.style = Paint.Style.FILL
        val cy = (top + bottom) / 2f
        val cx = x + dir * bulletRadius.toFloat()
        canvas.drawCircle(cx, cy, bulletRadius.toFloat(), paint)
        paint.color = oldColor
        paint.style = oldStyle
    }
}
