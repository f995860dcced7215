package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * Whether a coupon's use period is fixed dates or relative to when it is taken (UseDurationType).
 */
enum class CouponDurationType(val value: String) {
    @SerializedName("Absolute")
    Absolute("Absolute"),

    @SerializedName("Relative")
    Relative("Relative");

    companion object {
        fun from(value: String?): CouponDurationType = entries.firstOrNull { entry ->
            entry.value.equals(value, ignoreCase = true)
        } ?: Absolute
    }
}
