/*
 * Exposes open-card present status for non-VIP members as a cold flow that emits one unwrapped
 * response per collection.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.PresentStatus
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getNonVIPOpenCardPresentStatus(
    shopId: Int,
    code: String
): Flow<PresentStatus> = flow {
    // Both shopId and code go to the call unchanged.
    emit(WebApiClient.getNonVIPOpenCardPresentStatus2(shopId, code).unwrapBody())
}
