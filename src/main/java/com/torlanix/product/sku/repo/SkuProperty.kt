/*
 * Bundles one SKU's property names, original and promotion prices, quantities, stock and display
 * flag.
 */
package com.torlanix.product.sku.repo

data class SkuProperty(
    val skuId: Long,
    val propertyNameSet: String,
    val originalPrice: SkuPrice,
    val promotionPrice: SkuPrice,
    val sellingQty: Int,
    val onceQty: Int,
    val stockQty: Int,
    val isShow: Boolean,
)
