/*
 * Emits the unwrapped VIP member display settings for a shop, paired with a collector extension
 * that converts a failure into an API-server display-code exception.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.api.WebApiClient
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.flow.flow
import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import kotlinx.coroutines.flow.FlowCollector

internal fun vipMemberDisplaySettingsFlow(
    shopId: Int,
) = flow {
    emit(WebApiClient.getVIPMemberDisplaySettings2(shopId).unwrapBody())
}

internal suspend fun FlowCollector<VIPMemberDisplaySettings>.vipMemberDisplaySettingsFlow(
    viewModel: MemberZoneViewModelV3,
    cause: Throwable
) {
    // The cause is discarded; code 002 distinguishes this request from the shipping-status one,
    // which uses 008.
    throw viewModel.createDisplayCodeException(ErrorDisplayCodeUtil.Host.ApiServer, "002")
}
