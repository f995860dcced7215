/*
 * Pairs a flow that emits the unwrapped shipping status for a shop with a collector extension that
 * turns a failure into a display-code exception.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.flow
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.memberzone.ShippingStatus
import kotlinx.coroutines.flow.FlowCollector

internal fun shippingStatusForUserFlow(
    shopId: Int
) = flow {
    emit(WebApiClient.getShippingStatusForUser2(shopId).unwrapBody())
}

internal suspend fun FlowCollector<ShippingStatus>.shippingStatusFlow(
    viewModel: MemberZoneViewModelV3,
    cause: Throwable
) {
    // The cause is never inspected; every failure maps to API-server code 008.
    throw viewModel.createDisplayCodeException(ErrorDisplayCodeUtil.Host.ApiServer, "008")
}
