/*
 * Fetches shop information for a shop id in the given language from the web API and returns the
 * unwrapped body.
 */
package com.torlanix.base.api

import com.torlanix.data.model.shopintroduction.ShopInformation
import com.torlanix.retrofit.unwrapBody

internal suspend fun getShopInformation(shopId: Int, languageRef: String): ShopInformation {

    return WebApiClient.webApiService
        .getShopInformation(shopId, languageRef)
        .unwrapBody()
}
