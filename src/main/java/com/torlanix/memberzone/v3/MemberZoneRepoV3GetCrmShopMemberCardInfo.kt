/*
 * Emits the unwrapped CRM shop member card info for one shop, and calls the client only when the
 * flow is collected.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.CrmShopMemberCard
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getCrmShopMemberCardInfoFlow(shopId: Int): Flow<CrmShopMemberCard> = flow {
    emit(WebApiClient.getCrmShopMemberCardInfo2(shopId).unwrapBody())
}
