/*
 * Gson and from() both turn the API's text into one of these constants.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * How a coupon is handed out (the API's ActTypeDef).
 */
enum class CouponActType(val value: String) {
    @SerializedName("FirstDownload")
    FirstDownload("FirstDownload"),

    @SerializedName("PointExchange")
    PointExchange("PointExchange"),

    @SerializedName("Unknown")
    Unknown("Unknown");

    companion object {
        /**
         * Compares ignoring case, so "pointexchange" gives PointExchange. Null or any unrecognised
         * text falls back to Unknown, never null.
         */
        fun from(value: String?): CouponActType = entries.firstOrNull { entry ->
            entry.value.equals(value, ignoreCase = true)
        } ?: Unknown
    }
}
