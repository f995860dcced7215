/*
 * Fetches store stock data for one shop by passing each suspend call straight to WebApiClient,
 * with the shop id added. Callers pick stock for a SKU across the shop, by city or by area, or
 * fetch the stock description; errors thrown by the client reach the caller, since nothing here
 * catches them.
 */
package com.torlanix.storestock.result

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.storestock.StoreStockDescription
import com.torlanix.data.model.storestock.StoreStockQueryResult

@StabilityInferred(parameters = 1)
class StoreStockQueryResultRepo {

    /**
     * Read once when the repository is built, so a later shop change is not seen by this instance.
     */
    private val shopId: Int = NyConfigV2.getShopId()

    /**
     * Queries by SKU alone, with no city or area filter.
     */
    suspend fun getStoreStockQueryResult(skuId: Long): StoreStockQueryResult {
        return WebApiClient.getOverseaStoreStock(
            shopId, skuId
        )
    }

    suspend fun getStoreStockByArea(skuId: Long, areaId: Int): StoreStockQueryResult {
        return WebApiClient.getStoreStockByArea(
            shopId, skuId, areaId
        )
    }

    suspend fun getStoreStockByCity(skuId: Long, cityId: Int): StoreStockQueryResult {
        return WebApiClient.getStoreStockByCity(
            shopId, skuId, cityId
        )
    }

    suspend fun getStoreStockDescription(): StoreStockDescription {
        return WebApiClient.getStoreStockDescription(
            shopId
        )
    }
}
