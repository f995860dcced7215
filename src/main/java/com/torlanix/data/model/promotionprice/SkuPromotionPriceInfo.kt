package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * A sale page's prices after its price promotions: one entry per SKU (in the SKUs' order), the
 * range of prices and suggest prices over them, and the promotion label of the lowest price.
 */
data class SkuPromotionPriceInfo(
    val promotionSkuPriceList: List<SkuPromotionSkuPrice>,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val label: String?,
)

/** One SKU's price after its promotions, the price shown as its original, and the promotion label. */
data class SkuPromotionSkuPrice(
    val skuId: Int,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val label: String?,
)
