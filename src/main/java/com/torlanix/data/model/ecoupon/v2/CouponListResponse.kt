package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * GetCouponList answer: one page of the shop's coupons on offer, and how many there are in all.
 */
data class CouponListResponse(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Data")
    val data: CouponListData?,
)

data class CouponListData(
    @SerializedName("List")
    val list: List<Coupon>?,
    @SerializedName("TotalCount")
    val totalCount: Int?,
)
