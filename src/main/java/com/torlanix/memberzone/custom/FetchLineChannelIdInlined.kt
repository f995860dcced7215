/*
 * Fetches the LINE official-account channel info through the view model's repository and, when
 * some comes back, starts LINE binding with its login channel id, or an empty id when that is
 * null; errors are reported only when showError is set.
 */
package com.torlanix.memberzone.custom

import com.torlanix.base.retrofit.ApiErrorHandler

internal class FetchLineChannelIdInlined(
    private val showError: Boolean,
    private val viewModel: CustomMemberZoneViewModel,
) {
    suspend operator fun invoke() {
        try {
            viewModel.repo
                .getLineOAChannelInfo()
                ?.let {
                    viewModel.startLineBindingState.value =
                        CustomMemberZoneViewModel.StartLineBindingState.StartLineBinding(it.loginChannelId ?: "")
                }
        } catch (e: Throwable) {
            if (showError) ApiErrorHandler.handleError(e)
        }
    }
}
