package com.torlanix.module.coupon.ui.view

import com.torlanix.module.coupon.model.Coupon

/** A tap on a coupon row (the ticket or its button), handed the row's coupon. */
fun interface OnClickCouponListener {
    fun onClick(coupon: Coupon)
}
