/*
 * Converts the sale page query's major list into app model form, turning each SKU entry into
 * SKUData and copying the shipping, pickup and product type fields unchanged.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.graphql.api.Android_salePageQuery

data class MajorList(
    val skuList: List<SKUData>?,
    val shippingTypeDef: Int?,
    val shippingDate: NyTimestamp?,
    val shippingWaitingDays: String?,
    val shippingEndDate: NyTimestamp?,
    val orderFrequencySelectionDesc: String?,
    val pickupPeriodDays: Int?,
    val productTypeDef: String?,
    val virtualProductDisplayTypeDef: String?,
) {
    /**
     * Null SKU entries are skipped, but a null skuList stays null rather than becoming empty,
     * unlike the bank and content lists in the other mappers.
     */
    constructor(bffMajorList: Android_salePageQuery.MajorList) : this(
        bffMajorList.skuList?.mapNotNull { it?.let { sku -> SKUData(sku) } },
        bffMajorList.shippingTypeDef,
        bffMajorList.shippingDate,
        bffMajorList.shippingWaitingDays,
        bffMajorList.shippingEndDate,
        bffMajorList.orderFrequencySelectionDesc,
        bffMajorList.pickupPeriodDays,
        bffMajorList.productTypeDef,
        bffMajorList.virtualProductDisplayTypeDef,
    )
}
