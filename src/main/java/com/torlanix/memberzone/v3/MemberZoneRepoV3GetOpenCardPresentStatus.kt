/*
 * Exposes open-card present status for a shop and code as a cold flow that emits one unwrapped
 * response.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.PresentStatus
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun getOpenCardPresentStatus(
    shopId: Int,
    code: String
): Flow<PresentStatus> = flow {
    // Both arguments pass through unchanged.
    emit(WebApiClient.getOpenCardPresentStatus2(shopId, code).unwrapBody())
}
