package com.torlanix.data.model.promotion.v3

/** A sale page in a promotion basket (the promotion engine's calculation): its SKU and quantity. */
data class PromotionEngineCalculateSalePage(
    val saleProductSKUId: Long,
    val qty: Int,
)
