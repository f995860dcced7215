package com.torlanix.trace.backinstock.view.productcard

/**
 * A back-in-stock card's extra lines: the SKU's name, the subscription text, and whether the
 * product is in stock again (the add-to-cart button is enabled).
 */
data class BackInStockProductCardViewExtraInfo(
    val productTitle: String,
    val subscribTime: String,
    val isVisible: Boolean,
)
