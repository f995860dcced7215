package com.torlanix.base.router.args.coupon

/**
 * The tabs of the coupon main screen, in the order they are shown.
 */
enum class CouponMainTabEnum {
    CouponList,
    CollectedCouponList,
    CouponHistory,
}
