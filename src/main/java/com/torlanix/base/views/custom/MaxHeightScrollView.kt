/*
 * Caps a ScrollView's height. setMaxHeightDp stores the limit in pixels and requests layout, and
 * onMeasure then measures under an AT_MOST spec of that size, so shorter content keeps its own
 * height.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.torlanix.base.utils.ui.UiUtils

/** A vertical scroll view no taller than its maximum height (none until [setMaxHeightDp] sets one). */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * -1 means no cap. A stored 0 still caps the view, at zero height.
     */
    private var maxHeightPx = -1

    fun setMaxHeightDp(maxHeightDp: Float) {
        maxHeightPx = UiUtils.dpToPx(maxHeightDp, resources.displayMetrics)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (maxHeightPx >= 0) MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
