/*
 * Body of a paged member coupon query. Offset and limit pick the page; the coupon type, custom
 * type id, channel, catalog id and sort shape the list; couponIds names particular coupons.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

data class MemberCouponRequest(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("supportVersion") val supportVersion: Int,
    @SerializedName("offset") val offset: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("couponType") val couponType: String?,
    @SerializedName("customCouponTypeId") val customCouponTypeId: Long,
    @SerializedName("channel") val channel: CouponChannel,
    @SerializedName("catalogId") val catalogId: Long,
    @SerializedName("sort") val sort: CouponSort,
    @SerializedName("couponIds") val couponIds: List<Long>,
)
