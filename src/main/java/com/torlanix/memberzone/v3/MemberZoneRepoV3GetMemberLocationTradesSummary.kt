/*
 * Exposes the shop's location trades summary as a cold flow that emits one unwrapped response each
 * time it is collected.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.MemberLocationTradesSummaryRoot
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getMemberLocationTradesSummary(
    shopId: Int
): Flow<MemberLocationTradesSummaryRoot> = flow {
    // Errors from the call or from unwrapBody are not caught here, so they reach the collector.
    emit(WebApiClient.getMemberLocationTradesSummary2(shopId).unwrapBody())
}
