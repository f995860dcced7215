/*
 * Each public method sets loadingLiveData to true synchronously before it launches its coroutine
 * in viewModelScope. The spinner therefore shows at once, and the work is cancelled when the view
 * model is cleared. Because they set the value directly, both methods must be called on the main
 * thread. Each coroutine object receives this view model itself.
 */
package com.torlanix.memberzone.barcode.einvoicecarrier

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.base.mvvm.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * Loads and saves the member's e-invoice carrier code for UpdateEInvoiceCarrierDialog; the work
 * itself is in GetCarrierCodeCoroutine and UpdateCarrierCodeCoroutine.
 */
class UpdateEInvoiceCarrierViewModel(val repo: UpdateEInvoiceCarrierRepo) : ViewModel() {

    /**
     * Holds the last loaded code; the dialog copies it only into an empty field.
     */
    val carrierCodeLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val updateCarrierCodeEvent = SingleLiveEvent<UpdateCarrierCodeEvent>()

    fun getCarrierCode(showError: Boolean) {
        loadingLiveData.value = true
        viewModelScope.launch { GetCarrierCodeCoroutine(showError, this@UpdateEInvoiceCarrierViewModel)() }
    }

    fun updateCarrierCode(carrierCode: String, showError: Boolean) {
        loadingLiveData.value = true
        viewModelScope.launch { UpdateCarrierCodeCoroutine(showError, this@UpdateEInvoiceCarrierViewModel, carrierCode)() }
    }
}
