/*
 * Every field defaults to null. Gson therefore leaves any key the answer lacks as null, and either
 * class can be built with no arguments.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * GetMemberCouponList answer: one page of the member's coupons.
 */
data class MemberCouponListResponse(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: MemberCouponListData? = null,
)

data class MemberCouponListData(
    @SerializedName("List")
    val list: List<MemberCoupon>? = null,
    @SerializedName("TotalCount")
    val totalCount: Int? = null,
)
