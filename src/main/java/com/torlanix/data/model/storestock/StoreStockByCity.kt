/*
 * Runs the same lookup as the area variant but keyed by city id, also through the CDN service, and
 * unwraps the result into StoreStockQueryResult.
 */
package com.torlanix.data.model.storestock

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.storestock.StoreStockQueryResult
import com.torlanix.retrofit.unwrapBody

suspend fun getStoreStockByCity(shopId: Int, cityId: Long, salePageId: Int): StoreStockQueryResult {
    return WebApiClient.webCdnService.getStoreStockByCity(shopId, cityId, salePageId).unwrapBody()
}
