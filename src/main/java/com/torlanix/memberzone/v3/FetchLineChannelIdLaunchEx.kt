/*
 * Stores the shop's LINE login channel id from the repository flow into the view model, using an
 * empty string when the response has no data.
 */
package com.torlanix.memberzone.v3

import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.retrofit.ApiErrorHandler
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchLineChannelIdLaunchEx(
    showError: Boolean,
    viewModel: MemberZoneViewModelV3
) {
    try {
        viewModel.memberZoneRepo.getLineOAChannelInfo(NyConfigV2.getShopId())
            .collect { 
                viewModel.lineChannelId.value = it.data?.loginChannelId ?: ""
            }
    } catch (t: Throwable) {
        // Errors are otherwise dropped silently.
        if (showError) {
            ApiErrorHandler.handleError(t)
        }
    }
}
