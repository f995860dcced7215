package com.garravio.sdk.wallet

import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BarcodeLiveDataLoader(
    private val viewModel: WalletViewModel9,
    private val barcodeText: String
) {
    suspend fun load() {
        // Renders CODE_39 off the main thread; a null render leaves the bitmap null.
        viewModel.qrCodeBitmapLiveData.value = withContext(Dispatchers.Default) {
            QrCodeRenderer()
                .render(barcodeText, BarcodeFormat2.CODE_39)
                ?.asImageBitmap()
        }
    }
}
