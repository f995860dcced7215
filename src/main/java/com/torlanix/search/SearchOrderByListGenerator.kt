/*
 * Builds the list of search sort orders from the search-order config, dropping types that map to
 * no SearchOrderByEnum entry and falling back to a fixed default list when nothing is left.
 */
package com.torlanix.search

import com.torlanix.base.config.NyConfigV2
import com.torlanix.category.SearchOrderByEnum

class SearchOrderByListGenerator {

    private val config: NyConfigV2 = NyConfigV2

    fun getOrderByList(): List<SearchOrderByEnum> {
        val orderByList = config.getSearchOrderConfig().getOrderByTypes().mapNotNull {
            SearchOrderByEnum.getByOrderType(it)
        }

        return orderByList.ifEmpty {
            DEFAULT_ORDER_BY_LIST
        }
    }

    /**
     * Cannot throw on an empty list, because getOrderByList falls back to the non-empty default
     * list.
     */
    fun getDefaultOrderBy() = getOrderByList().first()

    companion object {
        val DEFAULT_ORDER_BY_LIST = listOf(
            SearchOrderByEnum.c,
            SearchOrderByEnum.n,
            SearchOrderByEnum.h,
            SearchOrderByEnum.l
        )
    }
}
