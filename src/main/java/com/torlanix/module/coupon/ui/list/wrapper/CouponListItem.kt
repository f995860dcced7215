package com.torlanix.module.coupon.ui.list.wrapper

/** One row of an old coupon list (the coupon list, point exchange): its adapter's view type. */
interface CouponListItem {
    val viewType: Int
}
