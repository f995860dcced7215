/*
 * Gives filter code the host's filter info and tag-loading callback wrapper, and reports changed
 * selections back.
 */
package com.torlanix.category.productfilter

interface SalePageListFilterParent {
    val loadMoreProductTagsCallbackWrapper: LoadMoreProductTagsCallbackWrapper
    fun onSelectedFilterChanged(filter: SelectedSalePageListFilterOption)
    val filterInfo: SalePageListFilterInfo
}
