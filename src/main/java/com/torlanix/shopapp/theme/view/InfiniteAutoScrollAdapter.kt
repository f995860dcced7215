package com.torlanix.shopapp.theme.view

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.torlanix.base.views.custom.InfinityViewPagerAdapterInterface

/**
 * The pages of an InfiniteAutoScrollViewPager: with more than one real page the count is made large
 * so the pager loops; a page tap reports its real position.
 */
abstract class InfiniteAutoScrollAdapter : PagerAdapter(), InfinityViewPagerAdapterInterface {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    var onItemClickListener: OnItemClickListener? = null

    /** How many real pages there are. */
    abstract fun getRealCount(): Int

    /** The view of the real page at realPosition. */
    abstract fun createPageView(container: ViewGroup, realPosition: Int): View

    override fun getPageCount(): Int = getRealCount()

    override fun getCount(): Int = if (getRealCount() > 1) getRealCount() * LOOPS else getRealCount()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val realPosition = position % getRealCount()
        val view = createPageView(container, realPosition)
        view.setOnClickListener { onItemClickListener?.onItemClick(realPosition) }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    companion object {
        private const val LOOPS = 1000
    }
}
