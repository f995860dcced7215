package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * A sale page's own prices before any price promotion.
 *
 * @property price 售價
 * @property suggestPrice 建議售價 (zero when the page has none)
 */
data class OriginalPrice(
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
)
