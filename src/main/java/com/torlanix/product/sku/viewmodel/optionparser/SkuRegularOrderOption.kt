package com.torlanix.product.sku.viewmodel.optionparser

import com.torlanix.product.sku.productskuoption.ProductSkuOptionWrapper

/**
 * The regular-order choices of the SKU sheet: how to buy (regular or once only), the delivery
 * period, and whether the choice makes a new regular order.
 */
data class SkuRegularOrderOption(
    val buyTypeOptions: List<ProductSkuOptionWrapper>,
    val periodOptions: List<ProductSkuOptionWrapper>,
    val isNewRegularOrder: Boolean,
)
