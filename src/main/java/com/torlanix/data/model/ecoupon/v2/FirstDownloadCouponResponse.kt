package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * SetMemberFirstDownloadECouponByECouponId answer (a first-download coupon taken); when refused,
 * the member's app download time, the coupon's period and when it was taken before.
 */
data class FirstDownloadCouponResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: FirstDownloadCouponData?,
)

data class FirstDownloadCouponData(
    @SerializedName("FirstDownloadDateTime")
    val firstDownloadDateTime: TorlanixDate?,
    @SerializedName("StartDateTime")
    val startDateTime: TorlanixDate?,
    @SerializedName("EndDateTime")
    val endDateTime: TorlanixDate?,
    @SerializedName("TakenDateTime")
    val takenDateTime: TorlanixDate?,
)
