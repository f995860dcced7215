/*
 * from() matches ignoring case and gives Unknown for null or any text other than Take. Gson reads
 * the same names.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * The state of a coupon the member holds.
 */
enum class MyCouponStatus(val value: String) {
    @SerializedName("Take")
    Take("Take"),

    @SerializedName("Unknown")
    Unknown("Unknown");

    companion object {
        fun from(value: String?): MyCouponStatus = entries.firstOrNull { entry ->
            entry.value.equals(value, ignoreCase = true)
        } ?: Unknown
    }
}
