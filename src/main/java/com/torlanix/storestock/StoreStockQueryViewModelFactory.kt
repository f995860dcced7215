/*
 * Builds StoreStockQueryViewModel with the given repo for ViewModelProvider. Any other class
 * throws IllegalArgumentException, and the cast holds because the class check passes first.
 */
package com.torlanix.storestock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoreStockQueryViewModelFactory(private val repo: StoreStockQueryRepo) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(StoreStockQueryViewModel::class.java)) {
            return StoreStockQueryViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
