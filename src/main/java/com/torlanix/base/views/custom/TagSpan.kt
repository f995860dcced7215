/*
 * Draws a run of text as a tag, a rounded rectangle with the text centred in it, using the span's
 * own text paint instead of the line's paint. The framework calls getSize first, which measures
 * the text with textPaint, adds margins and paddings and stores the total in width. draw then
 * reads that width to build the rectangle, fills it with the line's paint and draws the text over
 * it with textPaint.
 */
package com.torlanix.base.views.custom

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

class TagSpan(
    private val tagStyle: Paint.Style = Paint.Style.FILL,
    @param:ColorInt private val tagTextColor: Int,
    @param:ColorInt private val tagBackgroundColor: Int,
    textSizePx: Float,
    private val radiusPx: Float = 0F,
    private val leftMarginPx: Int = 0,
    private val rightMarginPx: Int = 0,
    private val textLeftPadding: Int = 0,
    private val textRightPadding: Int = 0,
    private val rectTopPaddingPx: Int = 0,
    private val rectBottomPaddingPx: Int = 0,
) : ReplacementSpan() {

    /**
     * Passes marginRight as the right margin and textPaddingVertical as both the left and right
     * text padding; the left margin, radius and rect paddings stay 0.
     */
    constructor(
        tagStyle: Paint.Style,
        tagTextColor: Int,
        tagBackgroundColor: Int,
        textSizePx: Float,
        marginRight: Int,
        textPaddingVertical: Int
    ) : this(
        tagStyle,
        tagTextColor,
        tagBackgroundColor,
        textSizePx,
        rightMarginPx = marginRight,
        textLeftPadding = textPaddingVertical,
        textRightPadding = textPaddingVertical
    )

    private val textPaint = Paint().also {
        it.textSize = textSizePx
        it.color = tagTextColor
        it.isAntiAlias = true
        // Center alignment makes the x given to canvas.drawText the text's horizontal middle.
        it.textAlign = Paint.Align.CENTER
    }

    // Width measured in getSize, used to place the tag's right edge.
    private var width: Int = 0


    private fun computeRect(x: Float, y: Int, paint: Paint): RectF {
        val fm = paint.fontMetricsInt
        // Uses the line paint's metrics; e.g. x 10, width 60, stroke 0 and right margin 8 give
        // right 62.5 and left 9.5.
        val right = x + width + paint.strokeWidth + 0.5f - rightMarginPx
        val top = y + fm.ascent + rectTopPaddingPx
        val bottom = y + fm.descent - rectBottomPaddingPx
        return RectF(x + paint.strokeWidth - 0.5f, top.toFloat(), right, bottom.toFloat())
    }

    private fun drawBackground(canvas: Canvas, paint: Paint, rect: RectF) {
        // Changes the caller's paint colour and style; the text is drawn with textPaint, so it is
        // unaffected.
        paint.color = tagBackgroundColor
        paint.isAntiAlias = true
        paint.style = tagStyle
        canvas.drawRoundRect(rect, radiusPx, radiusPx, paint)
    }

    private fun drawText(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        rect: RectF
    ) {
        val fm = textPaint.fontMetricsInt
        val left = rect.left
        // cx holds the rect's width, so x below lands on the rect's horizontal middle.
        val cx = rect.right - left
        val cy = rect.bottom - ((rect.bottom - rect.top) / 2)
        // Baseline offset that centres the ascent-to-descent box on cy: ascent -28 and descent 8
        // give 18 - 8 = 10, so the glyphs span cy-18 to cy+18.
        val baseOff = (fm.descent - fm.ascent) / 2f - fm.descent
        val y = cy + baseOff
        val x = left + (cx / 2)
        canvas.drawText(text.subSequence(start, end).toString(), x, y, textPaint)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val rect = computeRect(x, y, paint)
        drawBackground(canvas, paint, rect)
        drawText(canvas, text, start, end, rect)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        val fontMetricsInt = textPaint.fontMetricsInt
        // Giving the line the tag text's metrics makes the line height follow textSizePx rather
        // than the surrounding text.
        fm?.apply {
            this.top = fontMetricsInt.top
            this.bottom = fontMetricsInt.bottom
            this.ascent = fontMetricsInt.ascent
            this.descent = fontMetricsInt.descent
            this.leading = fontMetricsInt.leading
        }
        width =
            textPaint.measureText(text, start, end).toInt() + leftMarginPx + rightMarginPx + textLeftPadding + textRightPadding
        return width
    }
}
