package com.torlanix.widget

/**
 * What a barcode widget shows; kept per widget by BarcodeWidgetStateDefinition.
 */
sealed interface BarcodeWidgetUiState {
    data object Loading : BarcodeWidgetUiState
    data object NotLoggedIn : BarcodeWidgetUiState
    data object NoBarcode : BarcodeWidgetUiState
    data class Success(val barcode: Barcode) : BarcodeWidgetUiState
}
