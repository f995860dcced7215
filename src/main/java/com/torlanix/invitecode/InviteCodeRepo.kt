/*
 * Fetches the invite promo code for the configured shop and current member by reading both ids and
 * calling WebApiClient.
 */
package com.torlanix.invitecode

import com.torlanix.IdManager
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse

class InviteCodeRepo {
    suspend fun fetchPromoCode(): InvitePromoCodeResponse {
        val shopId = NyConfigV2.getShopId()
        val memberId = IdManager().memberId
        return WebApiClient.getInvitePromoCode(shopId.toLong(), memberId)
    }
}
