package com.torlanix.productfilter

import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper

/** The filter a list offers (ProductFilterViewModel's source): its rows, more rows, and what is chosen. */
interface ProductFilterRepository {
    suspend fun loadFilterWrappers(): List<ProductFilterWrapper>

    /** Back to the list's default options. */
    fun resetFilters()

    fun createSelectedFilterOption(wrappers: List<ProductFilterWrapper>): SelectedFilterOption

    /** The rows with more tags loaded: of the group [onClickGroupId], or of all groups when null. */
    suspend fun fetchMoreFilterList(wrappers: List<ProductFilterWrapper>, onClickGroupId: String?): List<ProductFilterWrapper>
}

/** The options chosen in a filter. */
interface SelectedFilterOption {
    /** How many options are chosen (a filter takes at most 20). */
    val selectedCount: Int
}
