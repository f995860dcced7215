/*
 * Binds the coupon block row of the check-sale list. On each bind it rebuilds one CouponUsageView
 * per usage entry and shows the hint only when a usable coupon exists. The unclaimed-coupon group
 * with its styled claim-all button appears only when claiming all is allowed and the count is
 * positive. Taps on the whole row and on the claim-all button are both forwarded to the adapter's
 * OnItemClickListener.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.coupon

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.torlanix.base.utils.ViewUtils
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageAdapter
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.coupon.usage.CouponUsageView

class CouponBlockViewHolder(
    view: View,
    private val listener: ShoppingCartCheckSalePageAdapter.OnItemClickListener
) : CheckSalePageBaseAdapter.ViewHolder<CouponBlockWrapper>(
    view
) {

    private val couponUsageContainer: LinearLayout by view.bindView(R.id.coupon_usage_container)
    private val couponHint: TextView by view.bindView(R.id.coupon_hint)
    private val unclaimedCouponGroup: Group by view.bindView(R.id.unclaimed_coupon_group)
    private val unclaimedCouponText: TextView by view.bindView(R.id.unclaimed_coupon_text)
    private val claimAllCouponButton: TextView by view.bindView(R.id.claim_all_coupon_button)

    override fun bind(wrapper: CouponBlockWrapper) {
        // The holder is recycled, so the container must be emptied first; otherwise usage views
        // from the previous bind would stay in front of the new ones. An empty couponUsages list
        // leaves the container empty.
        couponUsageContainer.removeAllViews()
        for (usageWrapper in wrapper.couponUsages) {
            val couponUsageView = CouponUsageView(
                itemView.context
            )
            couponUsageView.setData(usageWrapper)
            couponUsageContainer.addView(couponUsageView)
        }

        itemView.setOnClickListener {
            listener.onThresholdBuyExtraClick()
        }
        couponHint.visibility = if (wrapper.hasUsableCoupon) View.VISIBLE else View.GONE
        // Both conditions are needed: with claiming allowed but a count of 0 (or below), the group
        // is hidden, just as when claiming is not allowed.
        if (wrapper.isAllowClaimAllCoupon && wrapper.unClaimedCouponCount > 0) {
            unclaimedCouponGroup.visibility = View.VISIBLE
            unclaimedCouponText.text = itemView.context.getString(
                com.torlanix.R.string.coupon_unclaimed_coupon_count,
                wrapper.unClaimedCouponCount.toString()
            )
            // Button colors come from CmsColor on every bind rather than from the layout, so the
            // button always uses the current primary button styling.
            claimAllCouponButton.setTextColor(CmsColor.getInstance().primaryBtnTextColor)
            claimAllCouponButton.background =
                CmsColor.getInstance().createPrimaryButtonDrawable(itemView.context)
            ViewUtils.setThrottledClickListener(claimAllCouponButton, 1000L) {
                listener.onBuyExtraClick()
            }
        } else {
            unclaimedCouponGroup.visibility = View.GONE
        }
    }

    companion object {
        const val itemSpacing = 8
    }
}
