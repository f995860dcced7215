package com.torlanix.search.result

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.PagingOutput
import com.torlanix.productfilter.data.ItemTagGroups

/**
 * priceRange defaults to an empty SearchPriceRange, so callers without price data can omit it.
 */
data class SearchProductResultWrapper(
    val dataList: List<ProductCardEntity>,
    val paging: PagingOutput,
    val priceRange: SearchPriceRange = SearchPriceRange(),
    val copyrightNotice: String,
    val productTagGroups: ItemTagGroups,
)
