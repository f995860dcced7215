/*
 * Requests the shop introduction from the CDN service and returns the raw Response without
 * unwrapping it, so callers must check the status and body.
 */
package com.torlanix.base.api

import com.torlanix.data.model.shopinfo.ShopIntroduction
import retrofit2.Response

/**
 * 取得 shop introduction
 */

internal suspend fun getShopIntroduction(shopId: Int): Response<ShopIntroduction> {

    return WebApiClient.webCdnService.getShopIntroduction(shopId)
}
