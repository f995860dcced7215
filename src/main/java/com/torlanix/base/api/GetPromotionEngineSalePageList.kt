/*
 * Fetches one page of a promotion's sale pages by forwarding every paging, price-range, price and
 * sold-out filter argument unchanged to the service.
 */
package com.torlanix.base.api

import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.retrofit.unwrapBody

internal suspend fun getPromotionEngineSalePageList(
    shopId: Int,
    pageIndex: Int,
    pageItemCount: Int,
    priceGreaterThen: Int,
    priceLessThen: Int,
    priceValue: String,
    promotionId: String,
    isHideSoldOut: String
): PromotionEngineSalePageList {

    // This call goes to webCdnService, not webApiService, and unwrapBody extracts the parsed body
    // from the response.
    return WebApiClient.webCdnService
        .getPromotionEngineSalePageList(
            shopId,
            pageIndex,
            pageItemCount,
            priceGreaterThen,
            priceLessThen,
            priceValue,
            promotionId,
            isHideSoldOut
        )
        .unwrapBody()
}
