/*
 * Gives ViewModelProvider a SalePageListHistoryVM built with the injected repo, and rejects any
 * other class it is asked for.
 */
package com.torlanix.category.salepagelisthistory

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@StabilityInferred(parameters = 0)
class SalePageListHistoryVMFactory(val repo: SalePageListHistoryRepo) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(SalePageListHistoryVM::class.java)) {
            // This unchecked cast holds because the check above proves T is a supertype of
            // SalePageListHistoryVM.
            SalePageListHistoryVM(repo) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
