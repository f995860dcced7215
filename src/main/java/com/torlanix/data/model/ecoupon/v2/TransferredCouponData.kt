/*
 * Gson-mapped payload of transferred coupon IDs; the list may be null.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

data class TransferredCouponData(

    @SerializedName("CouponIdList")
    val couponIdList: List<Long>?,
)
