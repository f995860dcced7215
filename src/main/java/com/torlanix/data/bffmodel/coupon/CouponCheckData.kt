package com.torlanix.data.bffmodel.coupon

/**
 * A coupon on offer as the start-up promotion check sees it: its id, use period (millis) and kind
 * (e.g. "AppFirstDownload").
 */
data class CouponCheckData(
    val couponId: Int,
    val couponStartTime: Long,
    val couponEndTime: Long,
    val couponType: String,
)
