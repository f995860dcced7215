/*
 * One-shot events the key-in view model emits: Nothing as the idle value, a taking-coupon notice,
 * an error message, a login request carrying the code, and the success details shown in the coupon
 * dialog.
 */
package com.torlanix.module.coupon.uiv2.main.keyin

import com.torlanix.base.config.CouponType

sealed interface CouponKeyInEvent {
    data object Nothing : CouponKeyInEvent
    data object ShowTakingCoupon : CouponKeyInEvent
    class ShowErrorDialog(val message: String) : CouponKeyInEvent
    class RequestLoginToCollectCoupon(val code: String) : CouponKeyInEvent
    class TakeCouponSuccess(
        val message: String,
        val couponId: Long,
        val couponSlaveId: Long,
        val couponUsingStartTime: Long?,
        val couponType: CouponType,
    ) : CouponKeyInEvent
}
