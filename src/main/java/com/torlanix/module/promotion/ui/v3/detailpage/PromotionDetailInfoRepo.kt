/*
 * Loads a promotion's detail with two calls in a fixed order. A scope check comes first, and its
 * member card id is then passed to the detail request. The function returns the response's data,
 * which may be null.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData

class PromotionDetailInfoRepo {

    val config: NyConfigV2
        get() = NyConfigV2

    suspend fun fetchDetailInfoData(promotionId: Int): PromotionEngineDetailData? {
        // 檢查此區域/會員是否在活動使用範圍內
        val matchScope = WebApiClient.isMatchedUserScopes(
            config.getShopId(),
            promotionId
        )
        // The member card id is used only when the return code equals "API0001" and data is
        // present. Otherwise 0 is sent.
        val memberCardId = if (matchScope.returnCode == "API0001") {
            matchScope.data?.memberCardId ?: 0L
        } else {
            0L
        }
        return WebApiClient.getPromotionEngineDetail(
            config.getShopId(),
            promotionId,
            config.getAppVersion(),
            "AndroidApp",
            memberCardId
        ).data
    }
}
