package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/** Which option group a coupon page shows as its filter chips. */
enum class CouponFilterType {
    @SerializedName("Coupon")
    Coupon,

    @SerializedName("Channel")
    Channel,

    @SerializedName("Sort")
    Sort,

    @SerializedName("Custom")
    Custom,
}
