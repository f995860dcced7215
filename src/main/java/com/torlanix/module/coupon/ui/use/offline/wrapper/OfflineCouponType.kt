package com.torlanix.module.coupon.ui.use.offline.wrapper

/** The kind of coupon that the offline-use screen's ticket shows (its title follows it). */
enum class OfflineCouponType {
    ECoupon,
    Gift,
    ECouponCustom,
    ShopCoupon,
    Unknown,
}
