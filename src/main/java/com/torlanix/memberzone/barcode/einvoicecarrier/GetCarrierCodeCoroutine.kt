/*
 * Loads the carrier code through the view model's repo and posts it to carrierCodeLiveData; a
 * failure posts nothing and is reported only when showError is set.
 */
package com.torlanix.memberzone.barcode.einvoicecarrier

import com.torlanix.base.retrofit.ApiErrorHandler

class GetCarrierCodeCoroutine(
    private val showError: Boolean,
    private val viewModel: UpdateEInvoiceCarrierViewModel
) {
    suspend operator fun invoke() {
        try {
            val code = viewModel.repo.getCarrierCode()
            viewModel.carrierCodeLiveData.postValue(code)
        } catch (e: Throwable) {
            if (showError) {
                ApiErrorHandler.handleError(e)
            }
        } finally {
            // Runs after success or failure, so loading is cleared either way.
            viewModel.loadingLiveData.postValue(false)
        }
    }
}
