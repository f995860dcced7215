package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * GetECouponCount answer: how many coupons the member holds.
 */
data class ECouponCountResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Data")
    val data: Int? = null,
    @SerializedName("Message")
    val message: String? = null,
)
