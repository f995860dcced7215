/*
 * Styles a one-line outlined tag in code: 11sp text and a rounded stroke, both in TAG_COLOR, with
 * padding scaled by screen density.
 */
package com.torlanix.product.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/** A small outlined tag before an activity's title ("Gift", "Coupon", a promotion's label). */
class ProductSmallTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        // density turns dp into pixels: 4dp of side padding, 1dp top and bottom, and 2dp corners.
        val density = resources.displayMetrics.density
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        setTextColor(TAG_COLOR)
        setPadding((4 * density).toInt(), (1 * density).toInt(), (4 * density).toInt(), (1 * density).toInt())
        background = GradientDrawable().apply {
            // The stroke width is the density truncated to whole pixels, kept at 1 or more so a
            // density below 1 still draws a border.
            setStroke(density.toInt().coerceAtLeast(1), TAG_COLOR)
            cornerRadius = 2 * density
        }
        maxLines = 1
    }

    private companion object {
        val TAG_COLOR = Color.parseColor("#E4342E")
    }
}
