/*
 * Maps coupon type strings to constants; from() matches case-insensitively and returns null for
 * null or unknown text.
 */
package com.torlanix.base.config

enum class CouponType(val value: String) {
    All("All"),
    ECOUPON("ECoupon"),
    GIFT_COUPON("GiftECoupon"),
    SHIPPING_COUPON("FreeShippingECoupon"),
    CUSTOM("Custom");

    companion object {
        @JvmStatic
        fun from(value: String?): CouponType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
