package com.torlanix.category.productfilter

import com.torlanix.category.OrderByEnum
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.productfilter.data.ItemTagGroup

/**
 * What the sale-page list's screen and its filter sheet ask of the list's presenter: loading and
 * paging the list, its order, sharing, the category tree and the filter's product-tag groups.
 */
interface LoadMoreProductTagsCallbackWrapper {
    val categoryTreeItem: CategoryTreeItem?

    fun getOrderType(): String

    fun ensureScope()

    fun loadInitialSalePageList(shouldLoadCategoryInfo: Boolean)

    fun loadMoreSalePageList()

    fun loadSalePageList()

    fun changeOrderBy(orderBy: OrderByEnum)

    fun share()

    suspend fun getItemTagGroups(): List<ItemTagGroup>

    fun cancelJob()
}
