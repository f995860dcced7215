/*
 * Shows the footer text below a recommended-product block and pads it from the block's space info.
 * The padding is 12dp on the left, right and bottom and none on top. When the spacing setting is
 * custom, the bottom padding is instead a percentage of the screen height.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.item.CmsItemRecommendProductFooter
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

class CmsProduct_RecommendProductFooterViewHolder(itemView: View) :
    CmsViewHolder<CmsItemRecommendProductFooter>(itemView) {

    private val footerText: TextView =
        itemView.findViewById(R.id.cms_recommend_product_footer)

    override fun bind(data: CmsItemRecommendProductFooter) {
        applySpaceInfo(data.spaceInfo)
        setFooterText(data.data)
    }
    fun Float.dpToPx() = UiUtils.dpToPx(this, itemView.resources.displayMetrics)


    fun setFooterText(text: String) {
        footerText.text = text
    }

    fun applySpaceInfo(spaceInfo: CmsSpaceInfo) {
        // Color.parseColor throws IllegalArgumentException when backgroundColor is not a parsable
        // color string.
        itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))
        val spacePixel = 12f.dpToPx()
        var mLeftPx = spacePixel
        val mRightPx = spacePixel
        var mBottom = 12f.dpToPx()

        if (spaceInfo.spacingSetting.equals("custom", ignoreCase = true)) {
            val height = itemView.resources.displayMetrics.heightPixels
            val paddingBottom = spaceInfo.paddingBottom
            if (paddingBottom != null) {
                // This is integer math on screen pixels: a 2000px-high screen with paddingBottom 5
                // gives 2000 * 5 / 100 = 100px.
                mBottom = height * paddingBottom.toInt() / 100
            }
        }

        itemView.setPadding(mLeftPx, 0, mRightPx, mBottom)
    }
}
