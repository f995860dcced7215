package com.torlanix.base.helper

/** The formatted price and, when it differs, the formatted suggested (original) price. */
data class PriceText(
    val priceText: String,
    val suggestPriceText: String? = null,
)
