/*
 * Renders the text as a QR code on the Default dispatcher, then writes the image and pay code into
 * uiState in one copy. It raises a QRCodeError event when rendering failed and clears the loading
 * flag at the end in either case.
 */
package com.garravio.sdk.wallet

import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class QrCodeUpdater(
    private val viewModel: PayOfflineViewModel,
    private val text: String
) {
    suspend fun update() {
        // This snapshot is taken before rendering, so any uiState change made while the renderer
        // runs is overwritten by the copy below.
        val current = (viewModel.uiState.value ?: viewModel.initialState)!!

        // Cleared by the renderer when the code cannot be drawn
        var payCode = text

        val qr = withContext(Dispatchers.Default) {
            QrCodeRenderer().render(
                code = text,
                type = WalletBarcodeFormat.QR_CODE,
                onError = { payCode = "" }
            )?.asImageBitmap()
        }

        viewModel.uiState.value = current.copy(
            payImage = qr,
            payCode = payCode
        )

        if (payCode.isEmpty()) {
            viewModel.errorEvent.value = WalletErrorInfo(ErrorCode.QRCodeError)
        }

        viewModel.loading.value = false
    }
}
