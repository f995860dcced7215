/*
 * Body asking, for one shop, how many of each listed coupon remain.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

data class AvailableCouponCountRequest(
    @SerializedName("shopId") val shopId: Int,
    @SerializedName("couponIdList") val couponIdList: List<Long>,
)
