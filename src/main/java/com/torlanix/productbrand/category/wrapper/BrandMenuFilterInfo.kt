package com.torlanix.productbrand.category.wrapper

import com.torlanix.category.productfilter.SalePageListFilterInfo
import com.torlanix.category.productfilter.SelectedSalePageListFilterOption
import com.torlanix.productfilter.data.ItemTagGroup

/**
 * What the brand menu's filter item and its sheet read and call: whether the filter shows, how many
 * options are chosen, applying a choice, the filter's current state (without the brand's own tag)
 * and loading the tag groups the brand's products offer.
 */
class BrandMenuFilterInfo(
    val isFilterVisible: () -> Boolean,
    val selectedFilterCount: () -> Int,
    val onFilterSelected: (SelectedSalePageListFilterOption) -> Unit,
    val filterInfo: () -> SalePageListFilterInfo,
    val fetchItemTagGroups: suspend () -> List<ItemTagGroup>,
)
