/*
 * Holds the module item that setData gives it and shows one page for each entry of its promotion
 * list, or no pages before any data arrives.
 */
package com.torlanix.cms.views

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.item.CmsItemPromotion

/**
 * The pages of the CMS promotions module (ActivityB): one promotion's name a page; a tap opens
 * the promotion.
 */
class CmsPromotionAdapter(
    private val onCmsPromotionClickListener: CmsAdapter.OnCmsPromotionClickListener,
) : PagerAdapter() {

    private var item: CmsItemPromotion? = null

    fun setData(data: CmsItemPromotion) {
        item = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int = item?.data?.cmsPromotionList?.size ?: 0

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /**
     * POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so the
     * pages shown after setData match the new list.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // getCount is zero until setData stores an item, so the pager only asks for pages once one
        // is set.
        val data = item!!
        val promotion = data.data.cmsPromotionList[position]
        val view = TextView(container.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER_VERTICAL
            text = promotion.name.orEmpty()
            // The click passes the whole module item together with this page's index, both
            // captured when the page is built.
            setOnClickListener { onCmsPromotionClickListener.onPromotionClick(data, position) }
        }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
