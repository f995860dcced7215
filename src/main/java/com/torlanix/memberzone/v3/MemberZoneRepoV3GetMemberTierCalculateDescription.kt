/*
 * Exposes the shop's tier calculation description as a cold flow that emits one unwrapped
 * response.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.MemberTierCalculateDescription
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getMemberTierCalculateDescription(
    shopId: Int
): Flow<MemberTierCalculateDescription> = flow {
    // The request is sent again every time the flow is collected.
    emit(WebApiClient.getMemberTierCalculateDescription2(shopId).unwrapBody())
}
