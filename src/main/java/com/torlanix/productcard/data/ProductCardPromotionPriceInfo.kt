package com.torlanix.productcard.data

/** The promotion price of a card (none for point-pay items): its price texts and the promotion's name. */
data class ProductCardPromotionPriceInfo(
    val price: String,
    val suggestPrice: String?,
    val promotionLabel: String?,
)
