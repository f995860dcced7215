package com.torlanix.search.result.filter

import com.torlanix.productfilter.data.ItemTagGroups
import java.math.BigDecimal

/** What the search result's filter shows: the results' price range, their product tags and what is chosen. */
data class SearchFilterInfo(
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val productTag: ItemTagGroups,
    val option: SelectedSearchFilterOption,
)
