/*
 * Fetches a shop's latest purchased products starting from the given integer timestamp, returning
 * the unwrapped body of the web API response.
 */
package com.torlanix.base.api

import com.torlanix.data.model.salepage.LatestPurchasedProduct
import com.torlanix.retrofit.unwrapBody

internal suspend fun getLatestPurchasedList(shopId: Int, fromTimeStamp: Int): LatestPurchasedProduct {
    return WebApiClient.webApiService.getLatestPurchasedList(shopId, fromTimeStamp)
        .unwrapBody()
}
