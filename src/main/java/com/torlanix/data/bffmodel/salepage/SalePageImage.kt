package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePageQuery

/** One picture of a sale page (type tells main pictures from SKU pictures). */
data class SalePageImage(
    val picUrl: String?,
    val type: String?,
    val skuPropertyNameSet: String?,
) {
    constructor(bffImage: Android_salePageQuery.ImageList) : this(
        bffImage.picUrl,
        bffImage.type,
        bffImage.skuPropertyNameSet,
    )
}
