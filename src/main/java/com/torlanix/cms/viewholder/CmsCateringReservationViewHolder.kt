/*
 * Binds a catering reservation block. The block shows only when the item is non-null, has at least
 * one reservation service and CmsViewHelper reports S3 enabled; otherwise the reservation,
 * background and title views are all gone. When it shows, the data goes to the reservation view,
 * then the background is set to an image or a solid color, and then the margins are set. Because
 * applyBackground and applyMargins run after setContentVisibility, their visibility choices for
 * the background image and the title override the VISIBLE set there.
 */
package com.torlanix.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import com.torlanix.base.utils.ImageLoader
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.cms.CmsViewHelper
import com.torlanix.cms.item.CmsItemCateringReservation
import com.torlanix.cms.views.CmsReservationView
import com.torlanix.cms.views.CmsTitleView
import com.torlanix.data.model.cms.model.data.CmsCateringReservation
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

class CmsCateringReservationViewHolder(itemView: View) :
    CmsViewHolder<CmsItemCateringReservation>(itemView) {

    private val reservationView by itemView.bindView<CmsReservationView>(R.id.cms_reservation_view)
    private val backgroundView by itemView.bindView<ImageView>(R.id.cms_item_image_background)
    private val titleView by itemView.bindView<CmsTitleView>(R.id.cms_build_in_title)

    override fun bind(reservation: CmsItemCateringReservation?) {
        if (
            reservation != null &&
            reservation.data.reservationServiceList.isNotEmpty() &&
            CmsViewHelper().isS3Enabled()
        ) {
            setContentVisibility(View.VISIBLE)
            reservationView.setup(reservation.data)
            applyBackground(reservation.data.cmsSpaceInfo)
            applyMargins(reservation.data)
        } else {
            setContentVisibility(View.GONE)
        }
    }

    /**
     * Only the exact lowercase type "image" selects an image background. Any other type takes the
     * color branch, which parses backgroundColor.
     */
    private fun applyBackground(cmsSpaceInfo: CmsSpaceInfo) {
        if (cmsSpaceInfo.backgroundType == "image") {
            ImageLoader.getInstance(itemView.context)
                .loadImageDefault(cmsSpaceInfo.backgroundImage?.imageUrl, backgroundView)
            backgroundView.visibility = View.VISIBLE
            // The row itself is made transparent so the image view behind the content can show.
            itemView.setBackgroundColor(itemView.context.getColor(com.torlanix.module.base.R.color.transparent))
        } else {
            // INVISIBLE, unlike GONE, keeps the image view's space in the layout.
            backgroundView.visibility = View.INVISIBLE
            itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))
        }
    }

    private fun setContentVisibility(visibility: Int) {
        reservationView.visibility = visibility
        backgroundView.visibility = visibility
        titleView.visibility = visibility
    }

    /**
     * Custom top and bottom are percentages of the screen height; for example, paddingTop 3 on a
     * 2400 px display gives 3 * 2400 / 100 = 72 px. The horizontal margins always stay at 10 dp.
     */
    private fun applyMargins(reservation: CmsCateringReservation) {
        var marginTop = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)
        var marginBottom = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)
        val spacingDefault = UiUtils.dpToPx(5f, itemView.resources.displayMetrics)
        val marginHorizontal = UiUtils.dpToPx(10f, itemView.resources.displayMetrics)
        val bannerHeight = itemView.resources.displayMetrics.heightPixels

        if (reservation.cmsSpaceInfo.paddingBottom != null) {
            marginBottom =
                reservation.cmsSpaceInfo.paddingBottom.toInt() * bannerHeight / 100
        }

        if (reservation.cmsSpaceInfo.paddingTop != null) {
            marginTop =
                reservation.cmsSpaceInfo.paddingTop.toInt() * bannerHeight / 100
        }

        val layoutParams = reservationView.layoutParams as ConstraintLayout.LayoutParams
        // With a built-in title that is turned on, the top margin is the 5 dp default rather than
        // the custom top.
        if (reservation.title.isBuildIn && reservation.title.isTurnOn) {
            titleView.visibility = View.VISIBLE
            titleView.setupCmsTitle(reservation.title)
            layoutParams.setMargins(
                marginHorizontal,
                spacingDefault,
                marginHorizontal,
                marginBottom
            )
        } else {
            titleView.visibility = View.GONE
            layoutParams.setMargins(marginHorizontal, marginTop, marginHorizontal, marginBottom)
        }

        // A spacing setting of "default" replaces the margins chosen above with 5 dp top and
        // bottom. The title visibility set in the previous branch still stands.
        if (reservation.cmsSpaceInfo.spacingSetting == "default") {
            layoutParams.setMargins(
                marginHorizontal,
                spacingDefault,
                marginHorizontal,
                spacingDefault
            )
        }
        // Assigning the layout params again requests a new layout, so the changed margins take
        // effect.
        reservationView.layoutParams = layoutParams
    }
}
