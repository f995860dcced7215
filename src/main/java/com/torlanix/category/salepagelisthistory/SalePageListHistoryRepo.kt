/*
 * Loads product cards for a string of ids from the web API and keeps the shared product card data
 * source in step by refreshing member collection ids and replacing the card map.
 */
package com.torlanix.category.salepagelisthistory

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.api.WebApiClient
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.productcard.repo.DefaultProductCardDataSource

@StabilityInferred(parameters = 0)
class SalePageListHistoryRepo(
    val dataSource: DefaultProductCardDataSource
) {
    suspend fun getSalePageListHistory(ids: String): List<ProductCardEntity> =
        WebApiClient.getSalePageDataByIds2(ids).body()?.data?.map {
            ProductCardEntity.from(it)
        } ?: emptyList()

    suspend fun updateMemberCollectionIds() {
        dataSource.setMemberCollectionIds(MemberCollectionRepo().fetchMemberCollectionIds())
    }

    fun replaceCache(data: List<ProductCardEntity>) {
        dataSource.getProductCardMap().clear()
        // Cards are keyed by salePageId, so when ids repeat, the last card wins.
        data.forEach { dataSource.getProductCardMap().put(it.salePageId, it) }
    }
}
