/*
 * Shows a banner module as one row of two image columns and passes taps to the adapter's click
 * listener. The constructor sets the CmsColumnsView grid to two columns by one row and inflates
 * its two children once. bind first applies background, spacing and the hide flag from the item's
 * cmsSpaceInfo. It then walks the children, matching each child index to the banner material at
 * the same index, sizing the image, loading it and attaching a click handler.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.torlanix.R
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.CmsViewHelper
import com.torlanix.cms.item.CmsItemBannerE_2Columns
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

class CmsBannerE_2ColumnsViewHolder(
    itemView: View,
    private var listener: CmsAdapter.OnCmsItemClickListener,
) : CmsViewHolder<CmsItemBannerE_2Columns>(itemView) {

    private var columnsView = itemView.findViewById<CmsColumnsView>(R.id.cms_item_view_columns_columnsview)

    init {
        // The grid and its children are built once per holder; bind never adds or removes
        // children, it only updates the ones created here.
        columnsView.setColumn(2)
        columnsView.setRow(1)

        val view1 = LayoutInflater.from(itemView.context)
            .inflate(R.layout.cms_item_view_columns_img, columnsView, false)
        val view2 = LayoutInflater.from(itemView.context)
            .inflate(R.layout.cms_item_view_columns_img, columnsView, false)
        columnsView.addView(view1)
        columnsView.addView(view2)
    }

    override fun bind(data: CmsItemBannerE_2Columns?) {
        val cmsData = data?.data
        val viewHelper = CmsViewHelper()
        var startAppendPosition = 0
        val endAppendPosition = columnsView.childCount

        // Background, padding and visibility change only when cmsSpaceInfo is present; otherwise
        // they keep whatever an earlier bind set.
        data?.data?.cmsSpaceInfo?.let {
            itemView.setBackgroundColor(Color.parseColor(it.backgroundColor))
            var leftSpacing = UiUtils.dpToPx(10f, itemView.resources.displayMetrics)
            var rightSpacing = UiUtils.dpToPx(10f, itemView.resources.displayMetrics)
            var topSpacing = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)
            var bottomSpacing = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)
            val height = itemView.resources.displayMetrics.heightPixels
            val width = itemView.resources.displayMetrics.widthPixels
            if ("custom".equals(it.spacingSetting, ignoreCase = true)) {
                if (it.paddingBottom != null) {
                    bottomSpacing = it.paddingBottom?.toInt()?.times(height)?.div(100) ?: bottomSpacing
                }
                // The top percentage applies only when the title is not turned on, matching the
                // timer holder's rule.
                if (it.paddingTop != null && (cmsData?.cmsTitle?.isTurnOn != true)) {
                    topSpacing = it.paddingTop?.toInt()?.times(height)?.div(100) ?: topSpacing
                }
                if (it.paddingLeft != null) {
                    // Percent of screen width in integer math: a paddingLeft of 4 on a 1,080 px
                    // wide screen gives 4 * 1080 / 100 = 43 px.
                    leftSpacing = it.paddingLeft?.toInt()?.times(width)?.div(100) ?: leftSpacing
                }
                if (it.paddingRight != null) {
                    rightSpacing = it.paddingRight?.toInt()?.times(width)?.div(100) ?: rightSpacing
                }
            }

            // A hidden title hides the whole image row and sets all padding to zero, leaving only
            // the bare itemView.
            if (data.data?.cmsTitle?.isHide == true) {
                columnsView.visibility = View.GONE
                itemView.setPadding(0, 0, 0, 0)
            } else {
                columnsView.visibility = View.VISIBLE
                itemView.setPadding(leftSpacing, topSpacing, rightSpacing, bottomSpacing)
            }
        }

        for (i in startAppendPosition..endAppendPosition) {
            val child = columnsView.getChildAt(i)
            val materials = cmsData?.cmsBannerMaterial
            // Only CmsImageView children with a material at the same index are filled; hasItemAt
            // decides whether index i exists in the material list.
            if (materials != null && child is CmsImageView && viewHelper.hasItemAt(materials, i)) {
                val com = materials[i]
                // A non-zero height sizes the view from the material's pixel dimensions and clears
                // percentage; a missing material or a zero height falls back to percentage 1.0
                // instead.
                if (com != null && com.imgHeight != 0) {
                    (child as CmsImageView).picHeight = com.imgHeight
                    (child as CmsImageView).picWidth = com.imgWidth
                    (child as CmsImageView).percentage = null
                } else {
                    (child as CmsImageView).percentage = 1.0
                }

                (child as CmsImageView).setOnClickListener { onMaterialClick(com) }

                // A missing material is loaded with a null URL and the preset-image flag set to
                // true.
                viewHelper.loadBannerImage(
                    itemView.context,
                    child as ImageView,
                    com?.imgUrl,
                    ImageView.ScaleType.FIT_CENTER,
                    if (com != null) com.isPresetImage else true,
                )
            } else if (child is CmsImageView) {
                // Clears the image and click handler left from an earlier bind, so a column
                // without a material shows nothing and ignores taps.
                child.setImageDrawable(null)
                child.setOnClickListener(null)
            }
        }
    }

    /**
     * The material may be null; the listener receives it unchanged.
     */
    private fun onMaterialClick(com: CmsBannerMaterial?) {
        listener.onBannerClick(com)
    }
}
