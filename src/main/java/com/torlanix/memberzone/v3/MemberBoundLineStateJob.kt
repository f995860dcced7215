/*
 * Asks whether the current VIP member is bound, using the shop id and the repository's member id,
 * and feeds the results to MemberBoundLineStateCollector.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.LiveDataUtils

internal class MemberBoundLineStateJob(
    private val showError: Boolean,
    private val viewModel: MemberZoneViewModelV3
) {
    suspend fun run() {
        try {
            viewModel.memberZoneRepo
                .getMemberIsLineBinding(NyConfigV2.getShopId(), viewModel.memberZoneRepo.getVipMemberId())
                .collect(MemberBoundLineStateCollector(viewModel))
        } catch (error: Throwable) {
            if (showError) ApiErrorHandler.handleApiError(error)
            // A thrown error takes the same reset-and-refresh path as a non-success code in the
            // collector, so the view refreshes even when the check fails.
            viewModel.memberZoneRepo.resetMemberWrapperState()
            LiveDataUtils.call(viewModel.refreshView)
        }
    }
}
