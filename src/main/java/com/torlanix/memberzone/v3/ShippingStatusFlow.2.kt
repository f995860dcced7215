package com.torlanix.memberzone.v3

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.memberzone.ShippingStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * The cause is dropped and an ApiServer error-code exception with code "008" is thrown in its
 * place.
 */
internal suspend fun FlowCollector<ShippingStatus>.shippingStatusFlow(
    viewModel: MemberZoneViewModelV3,
    cause: Throwable
) {
    throw viewModel.createErrorCodeException(ErrorDisplayCodeUtil.Host.ApiServer, "008")
}
