package com.torlanix.memberzone.barcode.einvoicecarrier

/**
 * Result of saving a carrier code: success, or the server's message (empty when it gave none).
 */
data class UpdateCarrierCodeWrapper(
    val isSuccess: Boolean,
    val message: String? = null,
)
