/*
 * Holds what a sale page list filter is built from: price bounds, product tag groups, current
 * selection, and whether advanced filtering is on (default true).
 */
package com.torlanix.category.productfilter

import com.torlanix.productfilter.data.ItemTagGroups

import java.math.BigDecimal

data class SalePageListFilterInfo(
    val priceLowerBound: BigDecimal = BigDecimal.ZERO,
    val priceUpperBound: BigDecimal = BigDecimal.ZERO,
    val productTagGroups: ItemTagGroups = ItemTagGroups(false, listOf()),
    val selectedSalePageListFilterOption: SelectedSalePageListFilterOption = SelectedSalePageListFilterOption(),
    val isAdvancedFilterEnable: Boolean = true
)
