/*
 * Turns discount type text into a constant, either through Gson or through from().
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/**
 * How a coupon discounts (the API's DiscountTypeDef).
 */
enum class CouponDiscountType(val value: String) {
    @SerializedName("ByPrice")
    ByPrice("ByPrice"),

    @SerializedName("ByPercent")
    ByPercent("ByPercent"),

    @SerializedName("FreeShipping")
    FreeShipping("FreeShipping"),

    @SerializedName("FreeShippingByPrice")
    FreeShippingByPrice("FreeShippingByPrice"),

    @SerializedName("FreeShippingByPercent")
    FreeShippingByPercent("FreeShippingByPercent"),

    @SerializedName("Unknown")
    Unknown("Unknown");

    companion object {
        /**
         * Matches ignoring case, so "byprice" gives ByPrice. Null or unmatched text gives Unknown
         * rather than null, unlike ShippingCouponDiscountType.from.
         */
        fun from(value: String?): CouponDiscountType = entries.firstOrNull { entry ->
            entry.value.equals(value, ignoreCase = true)
        } ?: Unknown
    }
}
