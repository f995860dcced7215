/*
 * Turns any failure of a VipMemberDisplayLink flow into an error exception built by the view model
 * and throws it.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.utils.errorcode.ErrorDisplayCodeUtil
import com.torlanix.data.model.memberzone.VipMemberDisplayLink
import kotlinx.coroutines.flow.FlowCollector

internal class CustomLinkSettingsErrorHandler(
    private val viewModel: MemberZoneViewModelV3
) {
    suspend operator fun invoke(collector: FlowCollector<VipMemberDisplayLink?>, e: Throwable) {
        // Host is CDN here, so code "003" is told apart from the ApiServer "003" by host.
        throw viewModel.createErrorException(
            ErrorDisplayCodeUtil.Host.CDN,
            "003"
        )
    }
}
