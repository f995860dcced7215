/*
 * Holds a SKU's price, suggested price and optional price label.
 */
package com.torlanix.product.sku.repo

import androidx.compose.runtime.internal.StabilityInferred

import java.math.BigDecimal

@StabilityInferred(parameters = 0)
data class SkuPrice(
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceLabel: String?,
)
