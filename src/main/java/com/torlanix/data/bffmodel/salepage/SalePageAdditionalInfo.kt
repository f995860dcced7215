package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePage_extraQuery

/**
 * The sale page's sub info (the extra query's subInfo): its description HTML, its video and the
 * properties that are no SKU keys.
 */
data class SalePageAdditionalInfo(
    val salePageId: String,
    val saleProductDescContent: String,
    val videoUrl: String?,
    val notKeyPropertyList: List<NotKeyProperty>,
) {
    constructor(bffSubInfo: Android_salePage_extraQuery.SubInfo?) : this(
        salePageId = bffSubInfo?.moreInfo?.salePageId.orEmpty(),
        saleProductDescContent = bffSubInfo?.moreInfo?.saleProductDescContent.orEmpty(),
        videoUrl = bffSubInfo?.moreInfoVideo?.videoUrl,
        notKeyPropertyList = bffSubInfo?.notKeyPropertyList?.filterNotNull()?.map { NotKeyProperty(it) } ?: emptyList(),
    )
}
