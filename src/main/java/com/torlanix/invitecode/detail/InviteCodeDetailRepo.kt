/*
 * Fetches one invite promo code's detail from the web API for the configured shop id, converted to
 * Long, and the given promotion id.
 */
package com.torlanix.invitecode.detail

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse

class InviteCodeDetailRepo {

    suspend fun fetchDetail(promotionEngineId: Long): InvitePromoCodeDetailResponse {
        return WebApiClient.getInvitePromoCodeDetail(
            NyConfigV2.getShopId().toLong(),
            promotionEngineId
        )
    }
}
