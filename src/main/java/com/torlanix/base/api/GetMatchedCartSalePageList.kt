/*
 * Requests the promotion engine's matched cart sale page list for a shop, page code and page
 * source, forwarding each argument unchanged and returning the unwrapped response body.
 */
package com.torlanix.base.api

import com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartSalePageListReturnCode
import com.torlanix.retrofit.unwrapBody

internal suspend fun getMatchedCartSalePageList(
    shopId: Int,
    pageCode: Int,
    pageSource: String
): PromotionEngineMatchedCartSalePageListReturnCode {

    return WebApiClient.webApiService.getMatchedCartSalePageList(shopId, pageCode, pageSource)
        .unwrapBody()
}
