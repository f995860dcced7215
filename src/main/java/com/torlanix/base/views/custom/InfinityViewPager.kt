package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that, with infinity on and an endless adapter (InfinityViewPagerAdapterInterface) of
 * more than one page, starts in the middle of its large count at the first real page, so that it
 * can be swiped both ways.
 */
open class InfinityViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    private var isInfinityEnabled = false

    /** Redraws the pages from the adapter's current data and goes back to the first page. */
    fun refresh() {
        adapter?.notifyDataSetChanged()
        val current = adapter
        val pages = pageCount
        if (isInfinityEnabled && current is InfinityViewPagerAdapterInterface && pages > 1) {
            val middle = current.count / 2
            setCurrentItem(middle - middle % pages, false)
        } else {
            setCurrentItem(0, false)
        }
    }

    fun setInfinityEnabled(enabled: Boolean) {
        isInfinityEnabled = enabled
    }

    /** How many real pages the adapter has. */
    val pageCount: Int
        get() = (adapter as? InfinityViewPagerAdapterInterface)?.getPageCount() ?: adapter?.count ?: 0

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        val pages = pageCount
        if (isInfinityEnabled && adapter is InfinityViewPagerAdapterInterface && pages > 1) {
            val middle = adapter.count / 2
            setCurrentItem(middle - middle % pages, false)
        }
    }
}
