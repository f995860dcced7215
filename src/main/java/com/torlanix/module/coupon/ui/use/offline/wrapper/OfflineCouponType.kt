package com.torlanix.module.coupon.ui.use.offline.wrapper

/** The kind of coupon the offline-use screen shows, which picks its ticket's title. */
enum class OfflineCouponType { ECoupon, Gift, ShopCoupon, ECouponCustom, Unknown }
