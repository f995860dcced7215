package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.base.utils.ui.UiUtils

/**
 * A row of tags (a product's or a promotion's labels), one small text per tag.
 */
class ProductTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    /** Replaces the shown tags with [texts], each boxed in [borderColor] ([borderWidth] px) on [backgroundColor]. */
    fun setItems(texts: List<String>, borderColor: Int, borderWidth: Float, textColor: Int, backgroundColor: Int) {
        setTags(texts)
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                setTextColor(textColor)
                background = android.graphics.drawable.GradientDrawable().apply {
                    setColor(backgroundColor)
                    setStroke(borderWidth.toInt(), borderColor)
                }
            }
        }
    }

    /** Replaces the shown tags with [tags], in order. */
    fun setTags(tags: List<String>) {
        removeAllViews()
        val gap = UiUtils.dpToPx(4f, resources.displayMetrics)
        tags.forEach { tag ->
            val tagText = TextView(context).apply {
                text = tag
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setPadding(gap, 0, gap, 0)
            }
            addView(tagText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { rightMargin = gap })
        }
    }
}
