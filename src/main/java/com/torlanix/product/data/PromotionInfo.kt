package com.torlanix.product.data

/**
 * A promotion a sale page takes part in, from its listing additional info.
 */
data class PromotionInfo(
    val promotionId: Long,
    val promotionType: SalePagePromotion?,
    val promotionName: String,
    val memberCollectionId: String
)
