/*
 * Renders barcodeText as a CODE_39 barcode on the Default dispatcher and stores the resulting
 * image in viewModel.qrCodeBitmap.
 */
package com.garravio.sdk.wallet

import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BarcodeLiveDataLoader(
    private val viewModel: PayOfflineViewModel,
    private val barcodeText: String
) {
    suspend fun load() {
        // A null result from the renderer is stored as is, which clears any previous image.
        viewModel.qrCodeBitmap.value = withContext(Dispatchers.Default) {
            QrCodeRenderer()
                .render(barcodeText, WalletBarcodeFormat.CODE_39)
                ?.asImageBitmap()
        }
    }
}
