package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName

/** Answer of ExchangePointCoupon: the member's copy taken for points (its id), or why not. */
data class ExchangePointCouponReturnCode(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Data") val data: Long,
    @SerializedName("Message") val message: String?,
)
