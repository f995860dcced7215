package com.torlanix.base.api

import com.torlanix.retrofit.unwrapBody

internal suspend fun getShoppingCartItemCount(
    salePageId: Int
): String {

    // The service takes the sale page id as a string, so it is converted here.
    return WebApiClient.webApiService.getShoppingCartItemCount(salePageId.toString()).unwrapBody()
}
