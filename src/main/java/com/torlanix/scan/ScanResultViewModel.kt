/*
 * Holds four state flows that the screen collects, and starts one lookup coroutine per request;
 * that coroutine receives the view model itself so it can set those flows.
 */
package com.torlanix.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.scan.poya.ScanResultData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The scan result screen's states, filled by one [ScanResultLaunchBlock] lookup per scanned code.
 */
internal class ScanResultViewModel(
    val repo: ScanRepo,
) : ViewModel() {

    val scanResult = MutableStateFlow<ScanResultData?>(null)
    val emptyState = MutableStateFlow(false)
    val errorState = MutableStateFlow(false)
    val loadingState = MutableStateFlow(false)

    fun fetchScanResult(scanCode: String, handleErrorEnabled: Boolean = true) {
        // Set before launching, so the screen shows loading before the coroutine runs; the
        // coroutine belongs to viewModelScope.
        loadingState.value = true
        viewModelScope.launch {
            ScanResultLaunchBlock(handleErrorEnabled, this@ScanResultViewModel, scanCode).run()
        }
    }
}
