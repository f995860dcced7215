/*
 * Enum of coupon categories whose Gson names match their string values; from() parses a string
 * case-insensitively and falls back to All, and three converters each map a category to a
 * different set of legacy type strings, returning an empty string for any category they do not
 * map.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

enum class CouponType(val value: String) {
    /**
     * 折扣券
     */
    @SerializedName("Discount")
    Discount("Discount"),

    /**
     * 贈品券
     */
    @SerializedName("Gift")
    Gift("Gift"),

    /**
     * 免運券
     */
    @SerializedName("Shipping")
    Shipping("Shipping"),

    @SerializedName("Store")
    Store("Store"),

    @SerializedName("ECouponCustom")
    ECouponCustom("ECouponCustom"),

    @SerializedName("All")
    All("All");

    companion object {
        /**
         * Matching ignores case, so "gift" yields Gift, while an unknown value such as "Coupon"
         * yields All.
         */
        fun from(value: String): CouponType = entries.firstOrNull { entry ->
            entry.value.equals(value, ignoreCase = true)
        } ?: All
    }

    fun toLegacyCouponTypeString(): String {
        return when (this) {
            Discount -> "ECoupon"
            Gift -> "GiftECoupon"
            Shipping -> "FreeShippingECoupon"
            else -> ""
        }
    }

    fun toLegacyCouponTypeStringV2(): String {
        return when (this) {
            Discount -> "ecoupon"
            Gift -> "giftecoupon"
            Store -> "Coupon"
            ECouponCustom -> "All"
            else -> ""
        }
    }

    fun toLegacyCouponTypeStringV3(): String {
        return when (this) {
            // Discount and Gift share one string here, so the result cannot tell them apart.
            Discount, Gift -> "ecoupon"
            Store -> "Coupon"
            ECouponCustom -> "ECouponCustom"
            else -> ""
        }
    }
}
