/*
 * Models a SKU price either as one price with its suggested price, or as a min–max range of both.
 * Either form can carry a points-pay price, a points amount and a label.
 */
package com.torlanix.product.sku.viewmodel

import java.math.BigDecimal

sealed class SkuPrice {
    data class Price(
        val price: BigDecimal,
        val suggestPrice: BigDecimal,
        val pointsPayPrice: BigDecimal?,
        val pointsPayPoint: Int?,
        val priceLabel: String?,
    ) : SkuPrice()

    data class PriceRange(
        val minPrice: BigDecimal,
        val maxPrice: BigDecimal,
        val minSuggestPrice: BigDecimal,
        val maxSuggestPrice: BigDecimal,
        val pointsPayPrice: BigDecimal?,
        val pointsPayPoint: Int?,
        val priceLabel: String?,
    ) : SkuPrice()
}
