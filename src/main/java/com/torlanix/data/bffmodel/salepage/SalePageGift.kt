/*
 * Wraps a gift from the generated sale-page query in a plain data class.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePageQuery

/** A gift that comes with a sale page. */
data class SalePageGift(
    val salePageId: Int?,
    val picUrl: String?,
    val title: String?,
    val sellingQty: Int?,
) {
    /**
     * Copies the four fields by position in declaration order, keeping nulls.
     */
    constructor(bffSalePageGift: Android_salePageQuery.SalePageGiftList) : this(
        bffSalePageGift.salePageId,
        bffSalePageGift.picUrl,
        bffSalePageGift.title,
        bffSalePageGift.sellingQty,
    )
}
