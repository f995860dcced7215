package com.torlanix.module.coupon.uiv2.take

/**
 * What the store choice tells its screen after a take: taken, taken but not yet usable, or refused.
 */
sealed class CouponStoreChooseEvent {
    data class CollectSuccessDialog(
        val couponId: Long,
        val couponSlaveId: Long,
        val message: String,
    ) : CouponStoreChooseEvent()

    data class NotStartedDialog(
        val couponId: Long,
        val couponSlaveId: Long,
        val startTimeMs: Long,
        val message: String,
    ) : CouponStoreChooseEvent()

    data class CollectFailDialog(
        val message: String,
    ) : CouponStoreChooseEvent()
}
