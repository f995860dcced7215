package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * GetAvailableLocationsByECouponId answer: the stores at which a store-assigned coupon can be taken.
 */
data class CouponAvailableLocationResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<CouponAvailableLocation>? = null,
)
