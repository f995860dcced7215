package com.torlanix.module.hotsale

import com.torlanix.base.api.GraphQLApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.data.bffmodel.hotsale.HotSaleData
import com.torlanix.graphql.api.HotSaleRankingListQuery
import com.torlanix.memberzone.v2.loyaltypoint.ApiErrorException

/**
 * Loads the shop's hot-sale ranking (best sellers first) as product cards.
 */
class HotSaleRankingRepo {

    /**
     * An answer with errors fails the load; entries the server left null are dropped, the rest keep
     * the server's order.
     */
    suspend fun getHotSaleRanking(): List<ProductCardEntity> {
        val response = GraphQLApiClient.query(HotSaleRankingListQuery(NyConfigV2.getShopId(), MAX_COUNT, PERIOD))
        if (response.hasErrors()) {
            throw ApiErrorException(response.errors?.firstOrNull()?.message)
        }
        val list = response.data?.hotSaleRankingList?.filterNotNull().orEmpty()
        return HotSaleData.getHotSaleDataList(list).map { ProductCardEntity.from(it) }
    }

    companion object {
        // The ranking's length and period (the weekly ranking, as the hot-sale links and pushes name it)
        private const val MAX_COUNT = 100
        private const val PERIOD = "Weekly"
    }
}
