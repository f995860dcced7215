package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * GetCouponAvailability answer: whether any of the coupon are left to take.
 */
data class CouponAvailabilityResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: Boolean?,
)
