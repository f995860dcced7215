/*
 * Refreshes the member barcode for a view model: it posts a loading event, calls the repository,
 * reports failures only when asked, and always stops the loading state.
 */
package com.torlanix.memberzone.barcode.membarcode

import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.base.viewmodel.LiveDataUtils

class UpdateMemberBarcodeLaunchExBlock(
    private val showError: Boolean,
    private val viewModel: MemberBarCodeViewModel
) {
    suspend fun run() {
        try {
            viewModel.getEvent().postValue(MemberBarCodeViewModel.Event.BarCodeLoading(true))
            viewModel.getRepo().updateMemberBarcode()
        } catch (t: Throwable) {
            // With showError false, failures are dropped silently.
            if (showError) {
                ApiErrorHandler.handleError(t)
            }
        } finally {
            LiveDataUtils.stopLoading(viewModel.getLoading())
        }
    }
}
