package com.torlanix.data.model.memberzone.presentvalidation

import com.google.gson.annotations.SerializedName

/**
 * DispatchFirstDownloadPresent's answer: the coupons a member gets on the app's first download
 * (e-coupons or coupons), or the present to show in their place.
 */
data class DispatchFirstDownloadPresentResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: Data? = null,
) {
    data class Data(
        @SerializedName("ECouponList")
        val eCouponList: List<Any>? = null,
        @SerializedName("CouponList")
        val couponList: List<Any>? = null,
        @SerializedName("Present")
        val present: MemberPresentValidation? = null,
    )
}
