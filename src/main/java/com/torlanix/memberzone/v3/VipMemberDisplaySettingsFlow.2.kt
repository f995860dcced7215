package com.torlanix.memberzone.v3

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings
import kotlinx.coroutines.flow.FlowCollector

/**
 * The cause is never used; the failure is rethrown as an ApiServer error-code exception with code
 * "002".
 */
internal suspend fun FlowCollector<VIPMemberDisplaySettings>.vipMemberDisplaySettingsFlow(
    viewModel: MemberZoneViewModelV3,
    cause: Throwable
) {
    throw viewModel.createErrorCodeException(ErrorDisplayCodeUtil.Host.ApiServer, "002")
}
