package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.flow

/**
 * Cold flow; each collection repeats the request.
 */
internal fun shippingStatusForUserFlow(
    shopId: Int
) = flow {
    // unwrapBody decides how a failed or empty response surfaces.
    emit(WebApiClient.shippingStatusForUser2(shopId).unwrapBody())
}
