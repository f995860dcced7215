package com.torlanix.data.model.memberzone.presentvalidation

import com.google.gson.annotations.SerializedName

/**
 * GetMemberPresentValidation answer: whether a register or open-card present is due, and what it
 * holds (coupons, points, an outer present). An unknown return code reads as null.
 */
data class MemberPresentValidation(
    @SerializedName("ReturnCode")
    val returnCode: ReturnCode? = null,
    @SerializedName("Data")
    val data: Data? = null,
    @SerializedName("Message")
    val message: String? = null,
) {
    data class Data(
        @SerializedName("DisplayName")
        val displayName: String? = null,
        @SerializedName("HasECoupon")
        val hasECoupon: Boolean? = null,
        @SerializedName("HasPoint")
        val hasPoint: Boolean? = null,
        @SerializedName("HasOuterPresent")
        val hasOuterPresent: Boolean? = null,
    )
}
