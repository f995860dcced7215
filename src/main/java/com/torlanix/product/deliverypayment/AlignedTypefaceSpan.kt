package com.torlanix.product.deliverypayment

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws [icon] in the icon font [typeface], its glyph centred on a line of [lineHeight] pixels, so
 * that an icon appended to a text lines up with it.
 */
class AlignedTypefaceSpan(
    private val icon: String,
    private val typeface: Typeface,
    private val lineHeight: Int,
) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: TextPaint) {
        paint.typeface = typeface
        val metrics = paint.fontMetricsInt
        // The glyph's centre (half-way between ascent and descent) moved to the line's centre.
        paint.baselineShift += (metrics.ascent + metrics.descent) / 2 + lineHeight / 2 - metrics.descent
    }
}
