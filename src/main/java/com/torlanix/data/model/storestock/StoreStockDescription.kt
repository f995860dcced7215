/*
 * Fetches a shop's store stock description from the CDN service and returns the unwrapped body.
 */
package com.torlanix.data.model.storestock

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.storestock.StoreStockDescription
import com.torlanix.retrofit.unwrapBody

suspend fun getStoreStockDescription(shopId: Int): StoreStockDescription {
    return WebApiClient.webCdnService.getStoreStockDescription(shopId).unwrapBody()
}
