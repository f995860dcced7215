/*
 * Queries store stock for one sale page within an area through the CDN service, not the API
 * service, and returns the unwrapped result.
 */
package com.torlanix.data.model.storestock

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.storestock.StoreStockQueryResult
import com.torlanix.retrofit.unwrapBody

suspend fun getStoreStockByArea(shopId: Int, areaId: Long, salePageId: Int): StoreStockQueryResult {
    return WebApiClient.webCdnService.getStoreStockByArea(shopId, areaId, salePageId).unwrapBody()
}
