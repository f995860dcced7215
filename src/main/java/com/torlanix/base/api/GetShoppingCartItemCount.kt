/*
 * Gets the shopping-cart item count for a sale page id from the web API, returned as the unwrapped
 * string body.
 */
package com.torlanix.base.api

import com.torlanix.retrofit.unwrapBody

internal suspend fun getShoppingCartItemCount(
    salePageId: Int
): String {

    return WebApiClient.webApiService.getShoppingCartItemCount(salePageId).unwrapBody()
}
