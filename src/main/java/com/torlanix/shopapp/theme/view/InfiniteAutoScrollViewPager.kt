package com.torlanix.shopapp.theme.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.torlanix.base.views.custom.InfinityViewPager

/**
 * The carousels' pager: endless, and turning to the next page every autoScrollDelayMillis while it
 * is on screen and has more than one page. Its height is set by the carousel (the tallest
 * picture); a layout margin shows the neighbouring pages at the sides.
 */
class InfiniteAutoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : InfinityViewPager(context, attrs) {

    /** Told of the real page (position % page count) that the pager turned to. */
    interface IInfiniteViewPagerPageChangeListener {
        fun onPageSelected(position: Int)

        /** Told when the pager starts or stops being dragged or settling. */
        fun onPageScrollStateChanged(state: Int) {}
    }

    var autoScrollDelayMillis: Int = DEFAULT_DELAY_MILLIS

    private var isShowTransform = true
    private var isPaused = false
    private var pageChangeListener: IInfiniteViewPagerPageChangeListener? = null

    private val autoScroll = object : Runnable {
        override fun run() {
            if (!isPaused && pageCount > 1) {
                currentItem += 1
            }
            postDelayed(this, autoScrollDelayMillis.toLong())
        }
    }

    init {
        setInfinityEnabled(true)
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val pages = pageCount
                if (pages > 0) pageChangeListener?.onPageSelected(position % pages)
            }

            override fun onPageScrollStateChanged(state: Int) {
                pageChangeListener?.onPageScrollStateChanged(state)
            }
        })
    }

    fun setIsShowTransform(isShowTransform: Boolean) {
        this.isShowTransform = isShowTransform
        setPageTransformer(false, null)
    }

    fun setPagerHeight(imageHeight: Int) {
        val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight)
        params.height = imageHeight
        layoutParams = params
    }

    fun setLayoutMargin(margin: Int) {
        clipToPadding = false
        setPadding(margin, 0, margin, 0)
    }

    fun setPageChangeListener(listener: IInfiniteViewPagerPageChangeListener?) {
        pageChangeListener = listener
    }

    fun pauseAutoScroll() {
        isPaused = true
    }

    fun resumeAutoScroll() {
        isPaused = false
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        restartAutoScroll()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartAutoScroll()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoScroll)
        super.onDetachedFromWindow()
    }

    private fun restartAutoScroll() {
        removeCallbacks(autoScroll)
        if (isAttachedToWindow && pageCount > 1) {
            postDelayed(autoScroll, autoScrollDelayMillis.toLong())
        }
    }

    companion object {
        private const val DEFAULT_DELAY_MILLIS = 3000
    }
}
