package com.torlanix.module.coupon.uiv2.main.list.data

import com.torlanix.data.model.ecoupon.v2.Coupon

/**
 * A coupon of the coupon center with what the list decides from it: whether the member's tier
 * qualifies, whether any are left to take, and whether the member's collections qualify.
 */
data class CouponListApiEntity(
    val coupon: Coupon,
    val isMemberQualified: Boolean,
    val isAvailable: Boolean,
    val isMemberCollectionQualified: Boolean,
)
