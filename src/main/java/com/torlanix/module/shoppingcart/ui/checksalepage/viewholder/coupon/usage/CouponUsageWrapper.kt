package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.coupon.usage

/** One usage line of the cart's coupon block: the coupon's kind, its title and the discount text. */
data class CouponUsageWrapper(
    val couponType: UsageCouponType,
    val title: String,
    val text: String,
)
