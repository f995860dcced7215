package com.torlanix.data.model.shoppingcart.promotion.promocode

/** What a promo code's discount applies to: the whole shop or some sale pages. */
enum class TargetType(val value: String) {
    Shop("Shop"),
    SalePage("SalePage"),
    ;

    companion object {
        /** Matches ignoring case; null or an unknown type gives null. */
        @JvmStatic
        fun from(value: String?): TargetType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
