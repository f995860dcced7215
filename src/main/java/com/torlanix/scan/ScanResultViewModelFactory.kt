/*
 * Builds ScanResultViewModel around the repository it was given; a requested class that is neither
 * ScanResultViewModel nor one of its supertypes throws IllegalArgumentException.
 */
package com.torlanix.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
internal class ScanResultViewModelFactory(
    val repo: ScanRepo,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ScanResultViewModel::class.java)) {
            return ScanResultViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
