package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * TransferCoupon answer: its code and message, and the coupons that were handed over.
 */
data class TransferCouponResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: TransferredCouponData? = null,
)
