package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.torlanix.base.views.custom.InfinityViewPagerAdapterInterface

/**
 * The dots under a pager: one a real page (an endless adapter's page count), the current one
 * dark. Hidden when the pager has a single page.
 */
class OverflowIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var pager: ViewPager? = null

    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            select(position)
        }
    }

    init {
        orientation = HORIZONTAL
    }

    fun setupWithViewPager(viewPager: ViewPager, isGravityCenter: Boolean) {
        pager?.removeOnPageChangeListener(pageListener)
        pager = viewPager
        gravity = if (isGravityCenter) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
        removeAllViews()
        val count = pageCount(viewPager)
        visibility = if (count > 1) View.VISIBLE else View.GONE
        val size = (DOT_DP * resources.displayMetrics.density).toInt()
        repeat(count) {
            addView(View(context).apply {
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            })
        }
        viewPager.addOnPageChangeListener(pageListener)
        select(viewPager.currentItem)
    }

    private fun select(position: Int) {
        val count = childCount
        if (count == 0) return
        for (i in 0 until count) {
            ((getChildAt(i).background) as GradientDrawable).setColor(
                if (i == position % count) Color.DKGRAY else Color.LTGRAY,
            )
        }
    }

    private fun pageCount(viewPager: ViewPager): Int =
        (viewPager.adapter as? InfinityViewPagerAdapterInterface)?.getPageCount() ?: viewPager.adapter?.count ?: 0

    companion object {
        private const val DOT_DP = 6
    }
}
