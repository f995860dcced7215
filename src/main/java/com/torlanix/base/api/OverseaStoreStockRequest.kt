/*
 * Queries oversea store stock for one shop and one SKU id through the CDN service and returns the
 * unwrapped result.
 */
package com.torlanix.base.api

import com.torlanix.data.model.storestock.StoreStockQueryResult
import com.torlanix.retrofit.unwrapBody

suspend fun overseaStoreStockRequest(shopId: Int, skuId: Long): StoreStockQueryResult {
    return WebApiClient.webCdnService.getOverseaStoreStock(shopId, skuId).unwrapBody()
}
