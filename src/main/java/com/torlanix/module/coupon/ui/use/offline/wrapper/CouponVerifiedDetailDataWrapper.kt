package com.torlanix.module.coupon.ui.use.offline.wrapper

/** When and where a used coupon was used ([hasStore]: it was used at a store of the shop). */
data class CouponVerifiedDetailDataWrapper(
    val usingStore: String?,
    val usingDateTime: Long,
    val hasStore: Boolean,
)
