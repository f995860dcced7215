package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePageQuery
import java.math.BigDecimal

/** One SKU of a sale page; prices go through their string form into BigDecimal, as elsewhere in this package. */
data class SKUPropertySet(
    val goodsSKUId: Int?,
    val propertySet: String?,
    val saleProductSKUId: Int?,
    val onceQty: Int?,
    val propertyNameSet: String?,
    val isShow: Boolean?,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val cartonQty: Int?,
) {
    constructor(bffSkuPropertySet: Android_salePageQuery.SkuPropertySetList) : this(
        bffSkuPropertySet.goodsSKUId,
        bffSkuPropertySet.propertySet,
        bffSkuPropertySet.saleProductSKUId,
        bffSkuPropertySet.onceQty,
        bffSkuPropertySet.propertyNameSet,
        bffSkuPropertySet.isShow,
        bffSkuPropertySet.price?.let { BigDecimal(it.toString()) },
        bffSkuPropertySet.suggestPrice?.let { BigDecimal(it.toString()) },
        bffSkuPropertySet.cartonQty,
    )
}
