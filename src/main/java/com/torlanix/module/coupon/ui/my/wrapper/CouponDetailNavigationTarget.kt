package com.torlanix.module.coupon.ui.my.wrapper

/**
 * Where a coupon of the member's list opens: the coupon's detail (gift coupons) or the coupon with
 * the products it applies to; both name the coupon, the member's copy and the screen it came from.
 */
sealed class CouponDetailNavigationTarget(val couponId: Long, val couponSlaveId: Long, val source: String) {
    class Detail(couponId: Long, couponSlaveId: Long, source: String) :
        CouponDetailNavigationTarget(couponId, couponSlaveId, source)

    class ProductDetail(couponId: Long, couponSlaveId: Long, source: String) :
        CouponDetailNavigationTarget(couponId, couponSlaveId, source)
}
