/*
 * Swaps an open-card present flow failure for the view model's display-code exception on the API
 * server host with code 005, emitting nothing.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.memberzone.PresentStatus
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<PresentStatus>.openCardPresentFlow(
    viewModel: MemberZoneViewModelV3,
    cause: Throwable
) {
    throw viewModel.createDisplayCodeException(ErrorDisplayCodeUtil.Host.ApiServer, "005")
}
