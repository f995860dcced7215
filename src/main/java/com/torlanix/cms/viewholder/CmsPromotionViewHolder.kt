/*
 * Shows a CMS promotion block as a paged carousel with an overflow indicator and a tappable
 * footer. A single CmsPromotionAdapter is created per holder and attached in init. Each bind sets
 * padding and background from the space info and tints the footer text and icons with the CMS link
 * color. It then loads the item into the adapter, attaches the adapter again and links the
 * indicator to the pager. Footer taps go to onPromotionDetailClick with the whole item.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.item.CmsItemPromotion
import com.torlanix.cms.views.CmsPromotionAdapter
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.theme.AppCompatTintUtil

class CmsPromotionViewHolder(
    view: View,
    private val onCmsPromotionClickListener: CmsAdapter.OnCmsPromotionClickListener,
) : CmsViewHolder<CmsItemPromotion>(view) {

    val viewPager by bindView<InfinityViewPager>(view, R.id.cmsPromotionItemViewPager)
    val indicator by bindView<OverflowIndicator>(view, R.id.cmsPromotionItemViewpagerIndicator)
    val footerLayout by bindView<ConstraintLayout>(view, R.id.cmsPromotionFooterLayout)
    /**
     * Reused by every bind of this holder, which hands it each new item through setData.
     */
    private val adapter = CmsPromotionAdapter(onCmsPromotionClickListener)
    val footerText by bindView<TextView>(view, R.id.cmsPromotionFooterText)

    init {
        viewPager.adapter = adapter
    }

    private fun applySpacing(spaceInfo: CmsSpaceInfo, isTitleTurnOn: Boolean) {
        itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))
        // The defaults are 10dp on the sides and 5dp on top and bottom, each reduced by 4px.
        var mLeftPx =
            UiUtils.dpToPx(10f, itemView.resources.displayMetrics) - 4
        var mRightPx =
            UiUtils.dpToPx(10f, itemView.resources.displayMetrics) - 4
        var mTopPx = UiUtils.dpToPx(5f, itemView.resources.displayMetrics) - 4
        var mBottom =
            UiUtils.dpToPx(5f, itemView.resources.displayMetrics) - 4
        val mHeight = itemView.resources.displayMetrics.heightPixels
        val mWidth = itemView.resources.displayMetrics.widthPixels
        // With the custom setting, each non-null padding is a percentage of the screen, less 4px.
        // Top and bottom use heightPixels and left and right use widthPixels. For example,
        // widthPixels 1080 with paddingLeft 5 gives 1080 * 5 / 100 - 4 = 50px.
        if (spaceInfo.spacingSetting.equals(
                "custom",
                ignoreCase = true
            )
        ) {
            val paddingBottom = spaceInfo.paddingBottom
            if (paddingBottom != null) {
                mBottom =
                    mHeight * paddingBottom.toInt() / 100 - 4
            }
            val paddingTop = spaceInfo.paddingTop
            if (paddingTop != null) {
                // A custom top value applies only when the block title is off; with the title on,
                // the 5dp default stays.
                if (!isTitleTurnOn) {
                    mTopPx = mHeight * paddingTop.toInt() / 100 - 4
                }
            }
            val paddingLeft = spaceInfo.paddingLeft
            if (paddingLeft != null) {
                mLeftPx = mWidth * paddingLeft.toInt() / 100 - 4
            }
            val paddingRight = spaceInfo.paddingRight
            if (paddingRight != null) {
                mRightPx = mWidth * paddingRight.toInt() / 100 - 4
            }
        }
        itemView.setPadding(mLeftPx, mTopPx, mRightPx, mBottom)
    }

    override fun bind(data: CmsItemPromotion) {
        applySpacing(
            data.data.cmsSpaceInfo,
            data.data.title.isTurnOn
        )
        footerText.setTextColor(CmsColor.getInstance().regularLinkColor)
        AppCompatTintUtil.tintCompoundDrawables(
            footerText,
            CmsColor.getInstance().regularLinkColor
        )
        adapter.setData(data)
        // Assigning the adapter again after setData and before setupWithViewPager links the
        // indicator to a pager that holds this item's data.
        viewPager.adapter = adapter
        indicator.setupWithViewPager(viewPager, false)

        // The listener is replaced on each bind, so a tap reports the item bound most recently.
        footerLayout.setOnClickListener {
            onCmsPromotionClickListener.onPromotionDetailClick(data)
        }
    }
}
