package com.torlanix.search.result.filter

import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.search.result.PayAndShippingType

/**
 * What is chosen in the search result's filter: the price range (as typed), the pay and shipping
 * types on offer and those chosen, precise search, the shop category (0: all) and the product tags.
 */
data class SelectedSearchFilterOption(
    val originalMinPrice: String,
    val originalMaxPrice: String,
    val payTypes: PayAndShippingType,
    val selectedPayTypeIds: HashSet<String>,
    val selectedShippingTypeIds: HashSet<String>,
    val isPreciseSearch: Boolean,
    val shopCategoryId: Int,
    val selectedTags: List<SelectedItemTag>,
) {
    /** Each chosen tag, pay and shipping type counts one; so do a price range (either end typed) and a category. */
    val count: Int
        get() = selectedTags.size + selectedPayTypeIds.count { it.isNotEmpty() } +
            selectedShippingTypeIds.count { it.isNotEmpty() } +
            (if (originalMinPrice.isNotEmpty() || originalMaxPrice.isNotEmpty()) 1 else 0) +
            (if (shopCategoryId != 0) 1 else 0)
}
