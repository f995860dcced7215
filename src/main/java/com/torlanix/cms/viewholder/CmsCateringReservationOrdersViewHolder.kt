/*
 * Binds a catering reservation orders block. First the spacing info sets the row's background and
 * padding. Then a horizontal list shows the orders through a new adapter, and a click on an order
 * passes that order's url to the adapter-level listener. Padding is computed in pixels from the
 * screen size, so custom spacing values act as percentages of the display.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.CmsAdapter
import com.torlanix.cms.CmsType
import com.torlanix.cms.item.CmsItemCateringReservationOrders
import com.torlanix.cms.views.inline.CmsCateringReservationOrdersItemAdapter
import com.torlanix.cms.views.inline.CmsCateringReservationOrdersItemDecoration
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

class CmsCateringReservationOrdersViewHolder(
    itemView: View,
    private var cmsType: CmsType,
    private var onCmsCateringReservationOrdersClickListener: CmsAdapter.OnCmsCateringReservationOrdersClickListener
) : CmsViewHolder<CmsItemCateringReservationOrders>(itemView) {

    /**
     * Runs again each time a recycled holder is rebound. The layout manager and adapter are
     * replaced on every bind, while the decoration is added only once.
     */
    override fun bind(CateringReservationOrders: CmsItemCateringReservationOrders) {
        applySpaceInfo(
            cmsSpaceInfo = CateringReservationOrders.spaceInfo,
            isTitleTurnOn = CateringReservationOrders.title.isTurnOn,
            isHide = CateringReservationOrders.title.isHide
        )
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.cms_catering_reservation_orders_list)
        val context = itemView.context
        recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // This guard stops decorations from stacking on rebind. The item count handed to the
        // decoration comes from the first bind only, and a later bind with a different data size
        // does not update it.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                CmsCateringReservationOrdersItemDecoration(
                    context,
                    CateringReservationOrders.data?.size ?: 0
                )
            )
        }

        // A null data list becomes an empty list, which gives a row with no items.
        val adapter = CmsCateringReservationOrdersItemAdapter().apply {
            setOrders(CateringReservationOrders.data ?: emptyList())
            // The listener receives only the clicked order's url, not the order itself.
            setClickListener { ordersItem -> onCmsCateringReservationOrdersClickListener.onCateringOrdersClick(ordersItem.url) }
            setCmsType(cmsType)
        }
        recyclerView.adapter = adapter
    }

    /**
     * Applies the background color and paddings of the spacing info to itemView.
     *
     * @param cmsSpaceInfo spacing info of current item
     * @param isTitleTurnOn if current title is turned on, the custom top padding is not applied
     * @param isHide if true, all paddings are set to zero
     */
    private fun applySpaceInfo(
        cmsSpaceInfo: CmsSpaceInfo?,
        isTitleTurnOn: Boolean,
        isHide: Boolean,
    ) {
        // With null spacing info nothing is changed, so the background and padding from an earlier
        // bind stay on the recycled view.
        cmsSpaceInfo?.let {
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))

            // The defaults are 5 dp top and bottom and 0 dp left and right, converted to pixels.
            var defaultMarginTop = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)
            var defaultMarginBottom = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)
            var defaultMarginLeft = UiUtils.dpToPx(0f, itemView.resources.displayMetrics)
            var defaultMarginRight = UiUtils.dpToPx(0f, itemView.resources.displayMetrics)
            val bannerHeight = itemView.resources.displayMetrics.heightPixels
            val bannerWidth = itemView.resources.displayMetrics.widthPixels

            // Custom values are percentages of the display. For example, paddingBottom 2 on a
            // display 2000 px tall gives 2 * 2000 / 100 = 40 px, and left and right use the width
            // instead. The top keeps its default while the title is turned on.
            if (cmsSpaceInfo.spacingSetting.equals("custom", ignoreCase = true)) {
                if (cmsSpaceInfo.paddingBottom != null)
                    defaultMarginBottom = cmsSpaceInfo.paddingBottom.toInt() * bannerHeight / 100
                if (cmsSpaceInfo.paddingTop != null && !isTitleTurnOn)
                    defaultMarginTop = cmsSpaceInfo.paddingTop.toInt() * bannerHeight / 100
                if (cmsSpaceInfo.paddingLeft != null)
                    defaultMarginLeft = cmsSpaceInfo.paddingLeft.toInt() * bannerWidth / 100
                if (cmsSpaceInfo.paddingRight != null)
                    defaultMarginRight = cmsSpaceInfo.paddingRight.toInt() * bannerWidth / 100
            }
            // isHide zeroes all four paddings and overrides both the default and the custom
            // values.
            if (isHide) {
                itemView.setPadding(0, 0, 0, 0)
            } else {
                itemView.setPadding(
                    defaultMarginLeft,
                    defaultMarginTop,
                    defaultMarginRight,
                    defaultMarginBottom,
                )
            }
        }
    }
}
