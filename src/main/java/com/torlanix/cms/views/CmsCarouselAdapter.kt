/*
 * Builds each carousel page on demand as a CmsImageView of the given height, adds it to the
 * pager's container and hands back that same view as the page's key. destroyItem removes the view
 * again. The click listener is kept in one field that every page reads when it is tapped.
 */
package com.torlanix.cms.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.CmsViewHelper
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

/**
 * The pages of a CMS carousel (header A and B, banner D): one banner image a page, all of
 * [imageHeight], with corners rounded by [roundCornerRadius]; a tap opens the banner's target.
 */
class CmsCarouselAdapter @JvmOverloads constructor(
    private val context: Context,
    private val list: List<CmsBannerMaterial>,
    private val imageHeight: Int,
    private val roundCornerRadius: Int = 0,
) : PagerAdapter() {

    private var onItemClickListener: CmsAdapter.OnCmsItemClickListener? = null

    fun setOnItemClickListener(listener: CmsAdapter.OnCmsItemClickListener?) {
        onItemClickListener = listener
    }

    override fun getCount(): Int = list.size

    /**
     * instantiateItem returns the view itself as the key, so a page matches its key only by
     * identity.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val material = list[position]
        val imageView = CmsImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight)
            // Falls back to the title when the banner has no alt text; if both are null, the view
            // has no description.
            contentDescription = material.altText ?: material.title
            if (roundCornerRadius > 0) {
                clipToOutline = true
                outlineProvider = object : android.view.ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: android.graphics.Outline) {
                        // Reads the size when the outline is requested, so the rounding follows
                        // the view's size after layout.
                        outline.setRoundRect(0, 0, view.width, view.height, roundCornerRadius.toFloat())
                    }
                }
            }
            setOnClickListener { onItemClickListener?.onBannerClick(material) }
        }
        CmsViewHelper().loadBannerImage(context, imageView, material.imgUrl, ImageView.ScaleType.FIT_XY)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
