package com.torlanix.widget

/**
 * Which barcode a widget shows: the member's barcode or the e-invoice carrier.
 */
enum class BarcodeMode {
    MemberBarcode,
    InvoiceCarrier,
}
