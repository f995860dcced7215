/*
 * Lets a ViewModelProvider build UpdateEInvoiceCarrierViewModel with the given repo; a request for
 * any other ViewModel class throws IllegalArgumentException.
 */
package com.torlanix.memberzone.barcode.einvoicecarrier

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UpdateEInvoiceCarrierViewModelFactory(
    private val repo: UpdateEInvoiceCarrierRepo
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also accepts a requested supertype, which keeps the unchecked cast to T valid.
        if (modelClass.isAssignableFrom(UpdateEInvoiceCarrierViewModel::class.java)) {
            return UpdateEInvoiceCarrierViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
