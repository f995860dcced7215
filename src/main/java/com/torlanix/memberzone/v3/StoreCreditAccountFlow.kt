/*
 * Offers a store-credit account flow and a collector extension that emits a default
 * StoreCreditAccountResponse, so both paths yield a value rather than an error.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.StoreCreditAccountResponse
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Falls back to an empty response when the request fails.
 */
internal fun storeCreditAccountFlow(
    shopId: Int,
    loginToken: String
) = flow {
    val wapper = runCatching {
        WebApiClient.storeCreditAccount(shopId, loginToken)
    }.getOrDefault(StoreCreditAccountResponse())
    emit(wapper)
}

/**
 * Takes no cause and emits the same empty response that the runCatching fallback above produces.
 */
internal suspend fun FlowCollector<StoreCreditAccountResponse>.storeCreditAccountFlow() {
    emit(
        StoreCreditAccountResponse()
    )
}
