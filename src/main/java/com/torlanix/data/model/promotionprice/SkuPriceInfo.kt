package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/** The SKUs of a sale page with their own prices, as the promotion mapper takes them. */
data class SkuPriceInfo(
    val skuList: List<SkuProperty>,
)

/** One SKU's own price and suggest price (either may be missing: zero). */
data class SkuProperty(
    val skuId: Int,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
)
