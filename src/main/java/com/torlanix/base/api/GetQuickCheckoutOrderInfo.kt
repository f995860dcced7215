/*
 * Loads quick-checkout order information for a shop through the web API, forwarding the language,
 * client source and version, country and isSGT values.
 */
package com.torlanix.base.api

import com.torlanix.retrofit.unwrapBody

/**
 * 快速結帳  取得訂單資訊
 * @param shopId 站台 id
 * @return QuickCheckoutOrderInfo
 */
internal suspend fun getQuickCheckoutOrderInfo(
    shopId: Int,
    languageRefId: String,
    clientSource: String,
    clientVersion: String,
    countryRefId: String,
    isSGT: Int
): QuickCheckoutOrderInfo {

    // The arguments are passed by position in their declared order.
    return WebApiClient.webApiService.getQuickCheckoutOrderInfo(
        shopId,
        languageRefId,
        clientSource,
        clientVersion,
        countryRefId,
        isSGT
    ).unwrapBody()
}
