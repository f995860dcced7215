/*
 * Gives ViewModelProvider a BarcodeScannerViewModel built with the supplied ScanRepo, rejecting
 * any other requested class.
 */
package com.torlanix.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class BarcodeScannerViewModelFactory(
    private val repo: ScanRepo,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(BarcodeScannerViewModel::class.java)) {
            // The unchecked cast holds because the requested class is assignable from
            // BarcodeScannerViewModel.
            return BarcodeScannerViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
