package com.torlanix.data.model.promotionprice

/** One price promotion of a sale page with the discounted price of each of its SKUs; times are epoch milliseconds. */
data class SkuPricePromotion(
    val promotionEngineId: Long,
    val label: String,
    val skuPrices: List<SkuDiscountPrice>,
    val memberCollectionId: String,
    val startDateTime: Long,
    val endDateTime: Long,
)
