/*
 * Holds the coupon block data that CouponBlockViewHolder reads: the hint flag, the usage entries
 * and the unclaimed-coupon data. It reports view type 9 and a padding of 14dp converted to pixels.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.coupon

import com.torlanix.TorlaNixApp
import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.coupon.usage.CouponUsageWrapper

data class CouponBlockWrapper(
    val hasUsableCoupon: Boolean,
    val couponUsages: List<CouponUsageWrapper>,
    val isAllowClaimAllCoupon: Boolean,
    val unClaimedCouponCount: Int
) : IShoppingCartWrapper {
    /**
     * Computed once per instance from the app's display metrics, so 14dp becomes 28px at a density
     * of 2.0.
     */
    val textSizePx: Int = UiUtils.dpToPx(
        14f,
        TorlaNixApp.getResources2().displayMetrics
    )

    override fun getItemViewPadding(): Int = textSizePx

    override val viewType: Int = 9
}
