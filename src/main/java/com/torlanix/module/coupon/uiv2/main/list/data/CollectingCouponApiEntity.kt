/*
 * Carries a coupon's collecting status, both ids and its usable time window.
 */
package com.torlanix.module.coupon.uiv2.main.list.data

data class CollectingCouponApiEntity(
    val status: CollectingStatus,
    val couponId: Long,
    val couponSlaveId: Long,
    val usingStartDateTime: Long,
    val usingEndDateTime: Long,
)
