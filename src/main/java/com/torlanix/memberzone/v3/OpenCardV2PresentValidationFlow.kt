/*
 * Swaps an open-card V2 present validation failure for the view model's display-code exception on
 * the API server host with code 010; no MemberPresentValidation is emitted.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.memberzone.presentvalidation.MemberPresentValidation
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<MemberPresentValidation>.openCardV2PresentValidationFlow(
    viewModel: MemberZoneViewModelV3,
    cause: Throwable
) {
    throw viewModel.createDisplayCodeException(ErrorDisplayCodeUtil.Host.ApiServer, "010")
}
