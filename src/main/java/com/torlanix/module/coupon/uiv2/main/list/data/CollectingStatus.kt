package com.torlanix.module.coupon.uiv2.main.list.data

import com.torlanix.data.model.ecoupon.v2.CouponType

/**
 * The outcome of collecting (taking) a coupon from the coupon list; times are epoch millis.
 */
sealed class CollectingStatus {
    /** Taken: the coupon's kind, ids and the start of its use period, and the server's message. */
    data class Success(
        val message: String,
        val couponType: CouponType?,
        val couponId: Long,
        val couponSlaveId: Long,
        val couponUsingStartTime: Long,
    ) : CollectingStatus()

    /** Not taken; an empty message lets the screen show its own hint. */
    data class Fail(val message: String = "") : CollectingStatus()

    /** A first-download coupon taken by a member whose app download time (currentTime) is outside the period. */
    data class FirstDownloadInvalid(
        val currentTime: Long,
        val startTime: Long,
        val endTime: Long,
    ) : CollectingStatus()

    /** A first-download coupon already taken: when it was first downloaded and when taken. */
    data class FirstDownloadAlreadyCollected(
        val startTime: Long,
        val endTime: Long,
    ) : CollectingStatus()
}
