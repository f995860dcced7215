package com.torlanix.data.bffmodel.salepage

import com.torlanix.graphql.api.Android_salePage_extraQuery

/** The shop's hot-sale list shown on the product page (the extra query's hotList), and its size. */
data class SalePageHotList(
    val list: List<SalePageHotInfo>,
    val count: Int,
) {
    constructor(bffHotList: Android_salePage_extraQuery.HotList?) : this(
        list = bffHotList?.data?.filterNotNull()?.map { SalePageHotInfo(it) } ?: emptyList(),
        count = bffHotList?.count ?: 0,
    )
}
