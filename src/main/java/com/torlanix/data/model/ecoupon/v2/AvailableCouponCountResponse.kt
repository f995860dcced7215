package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * GetAvailableCouponCount answer: how many of each asked coupon can still be taken.
 */
data class AvailableCouponCountResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<AvailableCouponCount>? = null,
)

data class AvailableCouponCount(
    @SerializedName("CouponId")
    val couponId: Long? = null,
    @SerializedName("AvailableCount")
    val availableCount: Int? = null,
)
