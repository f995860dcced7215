package com.torlanix.product.data

/**
 * Promotion types of a sale page's listing additional info, by the name the BFF sends.
 */
enum class SalePagePromotion(val value: String) {
    RestrictedPurchasesByMember("RestrictedPurchasesByMember");

    companion object {
        /**
         * A null or unknown name gives null.
         */
        @JvmStatic
        fun from(value: String?): SalePagePromotion? = entries.firstOrNull { it.value == value }
    }
}
