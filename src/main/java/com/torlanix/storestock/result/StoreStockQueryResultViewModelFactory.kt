/*
 * Gives a ViewModelProvider StoreStockQueryResultViewModel instances built with the given
 * repository, rejecting any other requested class.
 */
package com.torlanix.storestock.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoreStockQueryResultViewModelFactory(
    private val repo: StoreStockQueryResultRepo
) : ViewModelProvider.Factory {

    /**
     * The isAssignableFrom check below guards the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(StoreStockQueryResultViewModel::class.java)) {
            StoreStockQueryResultViewModel(repo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
