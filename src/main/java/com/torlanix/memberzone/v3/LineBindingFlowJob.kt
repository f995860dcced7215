/*
 * Runs one fetch of the line-binding display for the configured shop and app version, handing each
 * emission to LineBindingDisplayCollector. A thrown error clears flagState, and it reaches
 * ApiErrorHandler only when showError is set.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.utils.Utils

internal class LineBindingFlowJob(
    private val showError: Boolean,
    private val viewModel: MemberZoneViewModelV3
) {
    suspend fun run() {
        try {
            viewModel.memberZoneRepo
                .fetchLineBindingDisplay(NyConfigV2.getShopId(), Utils.getAppVersionName())
                .collect(LineBindingDisplayCollector(viewModel))
        } catch (error: Throwable) {
            if (showError) ApiErrorHandler.handleApiError(error)
            viewModel.flagState.value = false
        }
    }
}
