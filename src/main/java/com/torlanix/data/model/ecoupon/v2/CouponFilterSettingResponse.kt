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
    @SerializedName("Data")
    val data: CouponFilterSetting,
)
