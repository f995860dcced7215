package com.torlanix.memberzone.barcode.einvoicecarrier

/**
 * What the carrier dialog hears after a save: Success, or Failed with the server's message (empty
 * after a thrown error).
 */
sealed class UpdateCarrierCodeEvent {
    object Success : UpdateCarrierCodeEvent()
    data class Failed(val message: String) : UpdateCarrierCodeEvent()
}
