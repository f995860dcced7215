/*
 * Calls getLineLoginInfo and discards its result. Whether the call succeeds or throws, the finally
 * block afterwards sets endSessionFlow to false and sessionFlagState to true.
 */
package com.torlanix.memberzone.custom

import com.torlanix.base.retrofit.ApiErrorHandler
import kotlinx.coroutines.flow.update

class EndSessionJob(
    private val showError: Boolean,
    private val viewModel: CustomMemberZoneViewModel
) {

    suspend fun run() {
        try {
            viewModel.repo.getLineLoginInfo()
        } catch (e: Throwable) {
            if (showError) {
                ApiErrorHandler.handleError(e)
            }
        } finally {
            viewModel.endSessionFlow.update { false }
            viewModel.sessionFlagState.value = true
        }
    }
}
