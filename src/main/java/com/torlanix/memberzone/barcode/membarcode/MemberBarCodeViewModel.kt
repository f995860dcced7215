package com.torlanix.memberzone.barcode.membarcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Refreshes the member card behind the member barcode dialog (UpdateMemberBarcodeLaunchExBlock does
 * the work): the block posts BarCodeLoading(true) before the request and stops the loading flag when
 * it ends, whatever the outcome; the dialog hides its spinner and regenerates the barcode then.
 */
class MemberBarCodeViewModel(private val repo: MemberBarCodeRepo) : ViewModel() {

    sealed class Event {
        data class BarCodeLoading(private val loading: Boolean) : Event() {
            fun isLoading(): Boolean = loading
        }
    }

    private val event = MutableLiveData<Event>()
    private val loading = MutableLiveData<Boolean>()

    private val barCodeLoading = MediatorLiveData<Event.BarCodeLoading>().apply {
        addSource(event) { if (it is Event.BarCodeLoading) value = it }
        addSource(loading) { if (it == false) value = Event.BarCodeLoading(false) }
    }

    private val updateFinished = MediatorLiveData<Boolean>().apply {
        addSource(loading) { if (it == false) value = true }
    }

    fun getRepo(): MemberBarCodeRepo = repo

    fun getEvent(): MutableLiveData<Event> = event

    fun getLoading(): MutableLiveData<Boolean> = loading

    fun barCodeLoadingEvent(): LiveData<Event.BarCodeLoading> = barCodeLoading

    fun updateMemberBarcodeFinishEvent(): LiveData<Boolean> = updateFinished

    fun updateMemberBarcode() {
        viewModelScope.launch {
            UpdateMemberBarcodeLaunchExBlock(false, this@MemberBarCodeViewModel).run()
        }
    }
}
