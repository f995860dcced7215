package com.torlanix.category.productfilter

import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.productfilter.SelectedFilterOption
import com.torlanix.search.result.PayAndShippingType

/**
 * What is chosen in a sale-page list's filter: the price range (as typed), the pay and shipping
 * types, the product tags; and the pay and shipping types the shop offers.
 */
data class SelectedSalePageListFilterOption(
    val minPrice: String = "",
    val maxPrice: String = "",
    val payTypes: HashSet<String> = hashSetOf(),
    val shippingTypes: HashSet<String> = hashSetOf(),
    val tagIdList: List<SelectedItemTag> = listOf(),
    val payAndShippingType: PayAndShippingType = PayAndShippingType(emptyList(), emptyList()),
) : SelectedFilterOption {
    /** Each chosen tag, pay and shipping type counts one; a price range, either end typed, counts one. */
    override val selectedCount: Int
        get() = tagIdList.size + payTypes.count { it.isNotEmpty() } + shippingTypes.count { it.isNotEmpty() } +
            (if (minPrice.isNotEmpty() || maxPrice.isNotEmpty()) 1 else 0)
}
