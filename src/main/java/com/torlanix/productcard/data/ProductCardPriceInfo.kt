package com.torlanix.productcard.data

/**
 * The price lines of a product card: the formatted price text, the suggested (original) price
 * beside it when it is higher (null otherwise), which line goes first and how the price is drawn.
 */
data class ProductCardPriceInfo(
    val priceInfo: String,
    val priceInfoTag: String?,
    val productCardLayout: PriceLayout,
    val priceStyle: PriceStyle,
)

/** Whether the price or the suggested price stands on top (ProductCardConfig.isPriceFirst). */
enum class PriceLayout {
    PriceFirst,
    SuggestPriceFirst,
}

/** A sold-out card draws its price in the sold-out style; every other card in the normal one. */
enum class PriceStyle {
    Normal,
    SoldOut,
}
