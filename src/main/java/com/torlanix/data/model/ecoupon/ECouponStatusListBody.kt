package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName

/**
 * Body of GetMemberECouponStatusList: which coupon's taken copies are asked, for which member.
 */
data class ECouponStatusListBody(
    @SerializedName("loyaltyCode") val loyaltyCode: String?,
    @SerializedName("couponId") val couponId: Long,
    @SerializedName("userToken") val userToken: String?,
    @SerializedName("languageId") val languageId: Int,
    @SerializedName("redirectSystemInfo") val redirectSystemInfo: String?,
    @SerializedName("version") val version: Long,
)
