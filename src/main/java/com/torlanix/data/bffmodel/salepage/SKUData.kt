package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePageQuery

/** One SKU dimension of a sale page's major item (e.g. colour) and its values. */
data class SKUData(
    val title: String?,
    val propertyList: List<Property>?,
    val displayPropertyName: String?,
) {
    constructor(sku: Android_salePageQuery.SkuList) : this(
        sku.title,
        sku.propertyList?.mapNotNull { it?.let { property -> Property(property.name, property.propertySet, property.propertyNameSet) } },
        sku.displayPropertyName,
    )

    data class Property(
        val name: String?,
        val propertySet: String?,
        val propertyNameSet: String?,
    )
}
