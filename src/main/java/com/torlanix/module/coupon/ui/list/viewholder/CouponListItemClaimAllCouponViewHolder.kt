/*
 * Renders the "claim all" row of a coupon list: bindUnclaimedCount fills in the unclaimed count,
 * styles the claim button with the CMS primary button colours and attaches a throttled click
 * listener. A click goes through handleClaimAllClick, which logs an analytics click event first
 * and only then runs the optional onClick callback, so the tracking is sent even when no callback
 * was passed in.
 */
package com.torlanix.module.coupon.ui.list.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.utils.ViewUtils
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.module.base.R

class CouponListItemClaimAllCouponViewHolder(private val claimAllView: View, private val onClick: (() -> Unit)?) :
    CouponListItemViewHolder(claimAllView) {

    companion object {
        private fun handleClaimAllClick(holder: CouponListItemClaimAllCouponViewHolder, view: View) {
            holder.trackClaimAllClick()
            // A null callback is skipped silently.
            holder.onClick?.also { callback -> callback() }
        }
    }

    fun trackClaimAllClick() {
        AnalyticsManager.AnalyticsTracker.getInstance().trackClickEvent(
            itemView.context.getString(R.string.fa_claim_all_coupon),
            null,
            itemView.context.getString(R.string.fa_claim_all_coupon_item),
            itemView.context.getString(R.string.fa_e_coupon_list),
            null,
            null
        )
    }

    fun bindUnclaimedCount(count: Int) {
        // The views are looked up again on every bind call rather than being cached, and each bind
        // replaces the button's click listener.
        claimAllView.findViewById<TextView>(com.torlanix.module.coupon.R.id.unclaimed_coupon_text).apply {
            text = itemView.context.getString(
                com.torlanix.R.string.coupon_unclaimed_coupon_count,
                count.toString()
            )
        }
        claimAllView.findViewById<TextView>(com.torlanix.module.coupon.R.id.claim_all_coupon_button).apply {
            setTextColor(CmsColor.getInstance().primaryBtnTextColor)
            background = CmsColor.getInstance().createPrimaryButtonDrawable(itemView.context)

            // Debounced click with a 1000 ms interval
            ViewUtils.setThrottledClickListener(this, 1000L) { view ->
                handleClaimAllClick(this@CouponListItemClaimAllCouponViewHolder, view)
            }
        }
    }
}
