/*
 * Binds the empty-state row of the coupon product list, choosing between two layouts by the
 * coupon's channel. An offline-only coupon gets the offline title, a go-to-store subtitle, a
 * location image and a see-store button that reports an empty click. Any other coupon gets a
 * no-usable-coupon title with the subtitle and button hidden.
 */
package com.torlanix.module.coupon.ui.product.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.product.CouponProductAdapter

class CouponProductEmptyViewHolder(
    itemView: View,
    private val onItemClickListener: CouponProductAdapter.OnItemClickListener?,
) :
    CouponProductViewHolder<Coupon>(itemView) {

    /**
     * Lazy lookups run on the first bind and are reused when the holder is recycled.
     */
    private val imageView: ImageView by lazy { itemView.findImageView() }

    private val titleView: TextView by lazy { itemView.findTitleView() }
    private val subtitleView: TextView by lazy { itemView.findSubtitleView() }
    private val buttonView: TextView by lazy { itemView.findButton() }

    fun bind(data: Coupon, position: Int) {
        val context = itemView.context
        // The coupon must be offline and not online; one that is both falls to the no-coupon
        // branch.
        if (data.isOffline() && !data.isOnline()) {
            titleView.text = context.getString(R.string.coupon_tag_offline)
            subtitleView.text = context.getString(R.string.coupon_product_go_to_store)
            subtitleView.visibility = View.VISIBLE

            imageView.setImageResource(com.torlanix.R.drawable.info_location)

            buttonView.visibility = View.VISIBLE
            buttonView.text = context.getString(R.string.coupon_product_see_store)
            buttonView.setOnClickListener { onItemClickListener?.onEmptyClick() }
        } else {
            // Only the subtitle's visibility changes here. Text left from an earlier offline bind
            // stays but is hidden.
            titleView.text = context.getString(R.string.coupon_product_no_can_use_coupon)
            subtitleView.visibility = View.GONE

            imageView.setImageResource(com.torlanix.R.drawable.no_item)

            buttonView.visibility = View.GONE
        }
        // Styling runs in both branches, even when the button is hidden: COLLECTED gets the
        // primary style, and any other status gets the secondary one.
        updateButtonStyle(data)
    }

    private fun updateButtonStyle(data: Coupon) {
        if (data.status == Coupon.Status.COLLECTED) {
            CmsColor.getInstance().applyPrimaryButtonStyle(buttonView)
        } else {
            CmsColor.getInstance().applySecondButtonStyle(buttonView)
        }
    }

    private fun View.findButton(): TextView {
        return this.findViewById(R.id.coupon_product_btn)
    }

    private fun View.findImageView(): ImageView {
        return this.findViewById(R.id.coupon_product_empty_empty)
    }

    private fun View.findSubtitleView(): TextView {
        return this.findViewById(R.id.coupon_product_txv_subtitle)
    }

    private fun View.findTitleView(): TextView {
        return this.findViewById(R.id.coupon_product_txv_title)
    }
}
