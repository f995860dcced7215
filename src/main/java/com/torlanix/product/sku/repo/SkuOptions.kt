package com.torlanix.product.sku.repo

/** One level of a product's SKU options (its title, e.g. colour), from the sale page's major list. */
data class SkuGroup(
    val name: String,
    val options: List<SkuOption>,
)

/** One value of a SKU level: its shown name and the property name set that identifies it. */
data class SkuOption(
    val name: String,
    val propertyNameSet: String,
)

/** One product picture and the SKU property name set it shows (empty for the general pictures). */
data class SkuImage(
    val picUrl: String,
    val skuPropertyNameSet: String,
)
