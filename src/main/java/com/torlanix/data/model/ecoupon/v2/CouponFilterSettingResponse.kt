package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * GetCouponFilterSettings answer: the shop's filter setting for the coupon pages.
 */
data class CouponFilterSettingResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    /** None when the shop answers with an error code. */
    @SerializedName("Data")
    val data: CouponFilterSetting?,
)
