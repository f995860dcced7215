package com.torlanix.product.sku.viewmodel.optionparser

import com.torlanix.product.sku.productskuoption.ProductSkuOptionWrapper

/** One level of a product's SKU options (e.g. colour, then size), with its option chips. */
data class ProductSkuOptionGroup(
    val groupName: String,
    val wrappers: List<ProductSkuOptionWrapper>,
)
