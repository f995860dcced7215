/*
 * Binds a header carousel. It builds a CmsCarouselAdapter over the item's list, sizes the
 * auto-scrolling pager to the tallest image, and links the overflow indicator to the pager. The
 * NyConfigV2 carousel setting controls two things: a RoundCorner display style, which insets the
 * pager and shows a themed background, and the auto-scroll delay. Nothing happens when the item,
 * its data or its list is null.
 */
package com.torlanix.cms.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.CmsViewHelper
import com.torlanix.cms.item.CmsItemHeaderA_1Carousel
import com.torlanix.cms.views.CmsCarouselAdapter
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager

class CmsHeaderACarouselViewHolder(
    itemView: View,
    private val onCmsItemClickListener: CmsAdapter.OnCmsItemClickListener
) : CmsViewHolder<CmsItemHeaderA_1Carousel>(itemView) {

    private val carouselView by itemView.bindView<InfiniteAutoScrollViewPager>(R.id.cms_item_view_carousel_view)
    private val indicatorView by itemView.bindView<OverflowIndicator>(R.id.cms_item_view_carousel_indicator)
    private val backgroundView by itemView.bindView<View>(R.id.cms_item_view_background)

    override fun bind(data: CmsItemHeaderA_1Carousel?) {
        data?.data?.list?.let { carouselList ->
            val cmsViewHelper = CmsViewHelper()
            var imageWidth = itemView.resources.displayMetrics.widthPixels
            var roundCornerRadius = 0
            // The round-corner style insets the pager by 10 dp on each side and 6 dp top and
            // bottom, so the image width shrinks by twice the side margin. For example, a 1080 px
            // screen where 10 dp is 30 px leaves 1020 px.
            if (isRoundCorner()) {
                val margin = UiUtils.dpToPx(10f, itemView.resources.displayMetrics)
                val marginTopBottom = UiUtils.dpToPx(6f, itemView.resources.displayMetrics)
                val layoutParamsCarousel = carouselView.layoutParams
                (layoutParamsCarousel as ConstraintLayout.LayoutParams).setMargins(
                    /* left = */ margin,
                    /* top = */ marginTopBottom,
                    /* right = */ margin,
                    /* bottom = */ marginTopBottom
                )
                backgroundView.visibility = View.VISIBLE
                backgroundView.setBackgroundColor(CmsColor.getInstance().mainThemeColor)
                imageWidth -= (margin * 2)
                roundCornerRadius = 30
            }
            // An image with zero height gets 0.57 of the width, so 1020 px gives 581 px; other
            // images are scaled by calculateBannerHeight. The fold keeps the maximum, so every
            // page shares the tallest height, and an empty list yields 0.
            val imageHeight = carouselList.map {
                if (it.imgHeight == 0) (imageWidth * 0.57).toInt() else cmsViewHelper.calculateBannerHeight(
                    picHeight = it.imgHeight,
                    picWidth = it.imgWidth,
                    bannerWidth = imageWidth
                )
            }.fold(0) { acc, value -> maxOf(acc, value) }
            val cmsCarouselAdapter = CmsCarouselAdapter(
                context = itemView.context,
                list = carouselList,
                imageHeight = imageHeight,
                roundCornerRadius = roundCornerRadius
            ).apply {
                setOnItemClickListener(onCmsItemClickListener)
            }
            val nyConfigV2 = NyConfigV2
            // Only a positive setting changes the delay. Seconds are converted to milliseconds, so
            // 4 gives 4000.
            if (nyConfigV2.carouselSetting().autoScrollSeconds() > 0) {
                carouselView.autoScrollDelayMillis = (nyConfigV2.carouselSetting().autoScrollSeconds() * 1000).toInt()
            }
            carouselView.apply {
                setIsShowTransform(false)
                // The pager uses the same maximum height that was passed to the adapter, so the
                // pages and the pager agree.
                setPagerHeight(imageHeight = imageHeight)
                adapter = cmsCarouselAdapter
            }
            indicatorView.setupWithViewPager(carouselView, true)
        }
    }

    /**
     * The comparison ignores case, so "roundcorner" also matches.
     */
    private fun isRoundCorner(): Boolean {
        return NyConfigV2.carouselSetting().displayStyle().equals("RoundCorner", ignoreCase = true)
    }

    companion object {
        private const val maxPageCount = 8
    }
}
