/*
 * Loads the scan result for one code through the view model's repository and turns the outcome
 * into the view model's empty, result, error and loading states. The loading flag is cleared in
 * the finally block, whichever branch ran.
 */
package com.torlanix.scan

import com.torlanix.base.retrofit.ApiErrorHandler

internal class ScanResultLaunchBlock(
    private val handleErrorEnabled: Boolean,
    private val viewModel: ScanResultViewModel,
    private val scanCode: String,
) {
    suspend fun run() {
        try {
            viewModel.repo.fetchScanResult(scanCode).run {
                // Only this return code counts as success, and a success without data sets the
                // empty flag, not the error flag.
                if (this.returnCode == "API0001") {
                    val data = this.data
                    if (data == null) {
                        viewModel.emptyState.value = true
                    } else {
                        viewModel.emptyState.value = false
                        viewModel.scanResult.value = data
                    }
                } else {
                    viewModel.errorState.value = true
                }
            }
        } catch (e: Throwable) {
            // The flag decides only whether the shared handler sees the exception; the error state
            // is set either way.
            if (handleErrorEnabled) {
                ApiErrorHandler.handleError(e)
            }
            viewModel.errorState.value = true
        } finally {
            viewModel.loadingState.value = false
        }
    }
}
