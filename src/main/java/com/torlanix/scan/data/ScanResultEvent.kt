package com.torlanix.scan.data

/**
 * What one scanned barcode means to the scanner screen.
 */
sealed interface ScanResultEvent {
    /** A product code (EAN/UPC, or plain text for the standard scan type) to look up. */
    data class ProductBarcode(val barcode: String) : ScanResultEvent

    /** A URL to open through the app's navigation. */
    data class UrlString(val url: String) : ScanResultEvent

    /** Nothing usable was read. */
    data object NoResult : ScanResultEvent
}
