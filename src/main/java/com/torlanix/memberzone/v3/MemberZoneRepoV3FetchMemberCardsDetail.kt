/*
 * Builds a card-detail request for the given card ids and emits the client's result once each time
 * the flow is collected.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.memberzone.MemberCardsDetailData
import com.torlanix.data.model.memberzone.MemberCardsDetailRequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun fetchMemberCardsDetailFlow(cardIds: List<String>): Flow<MemberCardsDetailData> = flow {
    // The shop id is read from NyConfigV2 when the flow is collected, not when this function is
    // called.
    val body = MemberCardsDetailRequestBody(
        shopId = NyConfigV2.getShopId(),
        memberCardDetails = cardIds,
    )
    emit(WebApiClient.getMemberCardsDetail(body))
}
