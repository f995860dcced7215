package com.torlanix.data.model.ecoupon

/** How a shipping coupon discounts the fee: all of it, a fixed amount or a percentage. */
enum class ShippingCouponDiscountType(val value: String) {
    FreeShipping("FreeShipping"),
    FreeShippingByPrice("FreeShippingByPrice"),
    FreeShippingByPercent("FreeShippingByPercent"),
    ;

    companion object {
        /** Matches ignoring case; null or an unknown type gives null. */
        @JvmStatic
        fun from(value: String?): ShippingCouponDiscountType? =
            entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
