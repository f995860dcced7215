package com.torlanix.module.coupon.uiv2.main.filter.data

import com.torlanix.data.model.ecoupon.v2.CouponChannel
import com.torlanix.data.model.ecoupon.v2.CouponSort
import com.torlanix.data.model.ecoupon.v2.CouponType

/**
 * The filter a coupon page asks its list with, as the coupon list calls take it: the kind of
 * coupon (with the shop-defined kind's id), the channel, the shop's catalog and the order.
 */
data class SelectedCouponFilter(
    val couponType: CouponType,
    val customCouponTypeId: Long,
    val channel: CouponChannel,
    val catalogId: Long,
    val sort: CouponSort,
) {
    companion object {
        /** The coupon center's list with nothing chosen. */
        val nonCollectDefault = SelectedCouponFilter(CouponType.All, 0L, CouponChannel.All, 0L, CouponSort.UsingCloseToFar)

        /** The member's own coupons with nothing chosen. */
        val collectedDefault = SelectedCouponFilter(CouponType.All, 0L, CouponChannel.All, 0L, CouponSort.UsingCloseToFar)
    }
}
