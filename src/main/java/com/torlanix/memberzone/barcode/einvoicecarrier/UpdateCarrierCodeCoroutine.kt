/*
 * Sends a new carrier code through the repo and turns the outcome into an UpdateCarrierCodeEvent:
 * Success, or Failed with the server message, or Failed with an empty message when the call
 * throws. Loading is cleared afterwards in each case.
 */
package com.torlanix.memberzone.barcode.einvoicecarrier

import com.torlanix.base.retrofit.ApiErrorHandler

class UpdateCarrierCodeCoroutine(
    private val showError: Boolean,
    private val viewModel: UpdateEInvoiceCarrierViewModel,
    private val carrierCode: String
) {
    suspend operator fun invoke() {
        try {
            val result = viewModel.repo.updateCarrierCode(carrierCode)
            if (result.isSuccess) {
                viewModel.updateCarrierCodeEvent.postValue(UpdateCarrierCodeEvent.Success)
            } else {
                viewModel.updateCarrierCodeEvent.postValue(
                    UpdateCarrierCodeEvent.Failed(
                        result.message ?: ""
                    )
                )
            }
        } catch (e: Throwable) {
            if (showError) {
                ApiErrorHandler.handleError(e)
            }
            // Posted even when showError is false, so observers still learn that the update
            // failed.
            viewModel.updateCarrierCodeEvent.postValue(UpdateCarrierCodeEvent.Failed(""))
        } finally {
            viewModel.loadingLiveData.postValue(false)
        }
    }
}
