/*
 * Turns a scanned barcode into a ScanResultEvent published through LiveData, and fetches product
 * details from ScanRepo. It exposes a loading StateFlow plus shared flows for results and errors.
 * onBarcodeScanned picks the event from the barcode's value type and the configured scan type,
 * while fetchStandardScanResult maps the response's return code to a result or an error emission.
 */
package com.torlanix.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.barcode.common.Barcode
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.data.ProductScanType
import com.torlanix.base.retrofit.ApiErrorHandler
import com.torlanix.data.model.scan.standard.ScanResultData
import com.torlanix.scan.data.ScanResultEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class BarcodeScannerViewModel(
    private val repo: ScanRepo,
) : ViewModel() {

    companion object

    private val scanResult = MutableLiveData<ScanResultEvent>()
    private val loading = MutableStateFlow(false)
    /**
     * Neither shared flow has replay or a buffer, so emit suspends until current collectors take
     * the value, and a value emitted with no collector is lost.
     */
    private val errorFlow = MutableSharedFlow<StandardScanResultException>()
    private val resultFlow = MutableSharedFlow<ScanResultData>()

    val errors: SharedFlow<StandardScanResultException>
        get() = errorFlow
    val scanResults: SharedFlow<ScanResultData> = resultFlow

    fun getScanResult(): LiveData<ScanResultEvent> = scanResult

    fun getLoading(): StateFlow<Boolean> = loading

    fun onBarcodeScanned(barcode: Barcode) {
        val event = barcode.rawValue?.let {
            when (barcode.valueType) {
                Barcode.TYPE_PRODUCT -> {
                    // UPC-A codes get a leading zero so they read as EAN-13; for example, the 12
                    // digits 012345678905 become 0012345678905.
                    val newBarCode = if (barcode.format == Barcode.FORMAT_UPC_A) {
                        "0$it"
                    } else {
                        it
                    }
                    ScanResultEvent.ProductBarcode(newBarCode)
                }

                Barcode.TYPE_TEXT -> {
                    // Plain text counts as a product code only in Standard mode; in Poya mode it
                    // yields NoResult.
                    when (NyConfigV2.productScanType) {
                        ProductScanType.Standard -> {
                            ScanResultEvent.ProductBarcode(it)
                        }

                        ProductScanType.Poya -> {
                            ScanResultEvent.NoResult
                        }
                    }
                }

                Barcode.TYPE_URL -> {
                    ScanResultEvent.UrlString(it)
                }

                else -> ScanResultEvent.NoResult
            }
        }
        // A null event means rawValue was null, which is reported as NoResult as well.
        if (event != null) {
            postEvent(event)
        } else {
            postEvent(ScanResultEvent.NoResult)
        }
    }

    fun fetchStandardScanResult(barcode: String, lang: String) {
        viewModelScope.launch {
            runCatching {
                loading.value = true
                val response = repo.fetchStandardScanResult(barcode, lang)
                // A null data on the success code makes !! throw; runCatching catches it and it is
                // reported as SystemBusy.
                when (response.returnCode) {
                    "API0001" -> resultFlow.emit(response.data!!)
                    "API0003" -> errorFlow.emit(StandardScanResultException.NoProduct)
                    else -> errorFlow.emit(StandardScanResultException.SystemBusy)
                }
            }.onFailure {
                // onFailure takes a plain lambda, so emitting the error needs its own coroutine.
                viewModelScope.launch {
                    runCatching {
                        errorFlow.emit(StandardScanResultException.SystemBusy)
                    }.onFailure { error ->
                        ApiErrorHandler.handleError(error)
                    }
                }
            }.apply {
                // apply runs after success and failure alike, so loading always returns to false.
                loading.value = false
            }
        }
    }

    private fun postEvent(event: ScanResultEvent) {
        // postValue works from any thread, and LiveData keeps the last event, so a new observer
        // receives it again.
        scanResult.postValue(event)
    }

    sealed interface StandardScanResultException {
        data object SystemBusy : StandardScanResultException
        data object NoProduct : StandardScanResultException
    }
}
