/*
 * ViewPager adapter that builds a fresh page view per position from the shared data manager. It
 * fakes endless scrolling by reporting a large count and folding each position back onto a real
 * page with a modulo. setDataManager and setClickListener must both be called before pages are
 * instantiated.
 */
package com.torlanix.cms.views.quickentry

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.torlanix.base.views.custom.InfinityViewPagerAdapterInterface
import com.torlanix.cms.CmsAdapter

class CmsQuickEntryPagerAdapter : PagerAdapter(), InfinityViewPagerAdapterInterface {
    override fun getPageCount(): Int {
        return dataManager?.pageCount ?: 0
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        // With zero or one page there is nothing to wrap, so the real count is used. Otherwise
        // 30000 positions let the user swipe a long way in either direction.
        return if (getPageCount() <= 1) {
            getPageCount()
        } else {
            30000
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val page = CmsQuickEntryPage(context)
        // onClick is lateinit, so this throws if setClickListener has not been called yet.
        page.setOnClickListener(onClick)
        // Maps the virtual position onto a real page: with 3 pages, position 7 shows page 7 % 3 =
        // 1. When there are no pages, getCount is 0 and this method is not reached.
        val pageNumber = position % getPageCount()
        dataManager?.let { page.showPage(it, pageNumber) }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val viewToRemove = `object` as View
        container.removeView(viewToRemove)
    }

    fun setDataManager(dataManager: CmsQuickEntryDataManager) {
        this.dataManager = dataManager
    }

    fun setClickListener(listener: CmsAdapter.OnCmsQuickEntryItemClickListener) {
        this.onClick = listener
    }

    private var dataManager: CmsQuickEntryDataManager? = null
    private lateinit var onClick: CmsAdapter.OnCmsQuickEntryItemClickListener
}
