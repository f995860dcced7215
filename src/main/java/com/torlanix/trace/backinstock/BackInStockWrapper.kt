/*
 * Builds the list-screen model from a back-in-stock query result and keeps the member's collection
 * ids alongside it.
 */
package com.torlanix.trace.backinstock

import com.torlanix.graphql.api.Android_backInStockListQuery

data class BackInStockWrapper(
    val backInStockList: List<BackInStockInfo>?,
    val totalSubscribedCount: Int,
    val memberCollectionIds: List<String>
) {
    companion object {

        fun from(data: Android_backInStockListQuery.BackInStock, memberCollectionIds: List<String>): BackInStockWrapper {
            // Null sku entries, and items for which BackInStockInfo.from returns null, are
            // skipped.
            val backInStockList = buildList {
                val backInStockInfoList = data.subscribedSku?.skuList
                backInStockInfoList?.forEach { item ->
                    if (item != null) {
                        BackInStockInfo.from(item)?.let { add(it) }
                    }
                }
            }
            return BackInStockWrapper(
                backInStockList = backInStockList,
                totalSubscribedCount = backInStockList.size,
                memberCollectionIds = memberCollectionIds
            )
        }
    }
}
