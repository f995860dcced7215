package com.torlanix.data.model.ecoupon

/** How the shop calculates a cart coupon (the server's CalculateTypeDef). */
enum class ECouponCalculateTypeDef(val value: String) {
    ECoupon("ECoupon"),
    ShippingCoupon("ShippingCoupon"),
    GiftCoupon("GiftCoupon"),
    ;

    companion object {
        /** Matches ignoring case; null or an unknown type gives null. */
        @JvmStatic
        fun from(value: String?): ECouponCalculateTypeDef? =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
