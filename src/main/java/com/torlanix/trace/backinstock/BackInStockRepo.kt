/*
 * Fetches the member's back-in-stock subscription list, cancels one subscription, and reads the
 * member's collection ids. Both GraphQL calls build their operation from the shop id and the
 * member code held by this repo's single IdManager. Each call is passed through toPythiaResponse
 * and onPythiaError and returned as a Flow, so nothing is sent until a caller collects it.
 */
package com.torlanix.trace.backinstock

import com.torlanix.IdManager
import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.graphql.api.Android_backInStockListCancelMutation
import com.torlanix.graphql.api.Android_backInStockListQuery
import com.torlanix.membercollection.MemberCollectionRepo
import com.torlanix.retrofit.graphql.onPythiaError
import com.torlanix.retrofit.graphql.toPythiaResponse
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow

class BackInStockRepo {

    private val idManager: IdManager = IdManager()

    @ExperimentalCoroutinesApi
    fun queryBackInStockList(): Flow<Android_backInStockListQuery.Data> {
        return GraphQLApiClient.persistedQueryFlow(
            Android_backInStockListQuery(NyConfigV2.getShopId(), idManager.memberCode)
        ).toPythiaResponse().onPythiaError()
    }

    @ExperimentalCoroutinesApi
    fun cancelBackInStockSubscribe(
        salePageId: String,
        skuId: String
    ): Flow<Android_backInStockListCancelMutation.Data> {
        return GraphQLApiClient.mutateFlow(
            Android_backInStockListCancelMutation(
                NyConfigV2.getShopId(),
                salePageId,
                skuId,
                idManager.memberCode
            )
        ).toPythiaResponse().onPythiaError()
    }

    suspend fun getMemberCollectionIds(): List<String> {
        // A fresh MemberCollectionRepo is created on each call, so nothing is cached here between
        // calls.
        return MemberCollectionRepo().fetchMemberCollectionIds()
    }
}
