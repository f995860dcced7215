/*
 * Collects every page of a paged source: the fetch lambda runs first at offset 0 and must store
 * totalCount in the PagingInfo it gets, then each later offset is fetched concurrently on an IO
 * scope.
 */
package com.torlanix.base.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Parallel pagination utility.
 *
 * @param pagingLimit Number of items to fetch per request.
 */
class PagingFetcher(private val pagingLimit: Int) {
    object FetchScope {
        fun PagingInfo.invalidateTotal() {
            this.totalCount = -1
        }
    }

    data class PagingInfo(
        var totalCount: Int,
        val currentOffset: Int,
        val limit: Int
    )

    private val scope = CoroutineScope(Dispatchers.IO)

    suspend fun <T> fetchAll(fetch: suspend FetchScope.(PagingInfo) -> List<T>): List<T> {
        val pagingInfo = PagingInfo(
            totalCount = 0,
            currentOffset = 0,
            limit = pagingLimit
        )
        val first = FetchScope.fetch(pagingInfo)

        // item num <= pagingLimit, so the first page already holds every item
        if (pagingLimit >= pagingInfo.totalCount) return first

        val results = first.toMutableList()
        /**
         * Example: limit 10 and total 25 give offsets 10 and 20, each copy carrying totalCount 25.
         */
        val deferredList = (pagingLimit until pagingInfo.totalCount step pagingLimit)
            .map { offset ->
                val info = pagingInfo.copy(currentOffset = offset)
                scope.async { FetchScope.fetch(info) }
            }
        /**
         * awaitAll returns results in list order, so pages append by offset; any failed fetch
         * makes it throw.
         */
        deferredList.awaitAll().forEach { results += it }

        return results
    }
}
