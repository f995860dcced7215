package com.torlanix.data.bffmodel.shopcategory

import com.torlanix.graphql.api.fragment.SalePageListResponse as BffModelSalePageListResponse

/**
 * Model holding a list of sale pages of a shop category together with the information of that category.
 */
class SalePageListResponse(
    val dataSource: String?,
    val listModeDef: String?,
    val orderByDef: String?,
    val salePageList: List<SalePage>,
    val shopCategoryId: Int,
    val shopCategoryName: String?,
    val statusDef: String?,
    val totalSize: Int,
) {
    // Builds the model from the BFF GraphQL sale page list fragment, skipping null entries
    constructor(bffSalePageListResponse: BffModelSalePageListResponse) : this(
        dataSource = bffSalePageListResponse.dataSource,
        listModeDef = bffSalePageListResponse.listModeDef,
        orderByDef = bffSalePageListResponse.orderByDef,
        salePageList = bffSalePageListResponse.salePageList?.mapNotNull { salePageItem ->
            salePageItem?.let {
                // Null entries in the list are dropped by mapNotNull, so salePageList may be
                // shorter than the raw list, and totalSize is copied as sent rather than recounted
                // from it.
                SalePage(it.salePage)
            }
        }.orEmpty(),
        shopCategoryId = bffSalePageListResponse.shopCategoryId,
        shopCategoryName = bffSalePageListResponse.shopCategoryName,
        statusDef = bffSalePageListResponse.statusDef,
        totalSize = bffSalePageListResponse.totalSize
    )
}
