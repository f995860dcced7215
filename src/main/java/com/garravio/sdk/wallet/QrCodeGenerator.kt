package com.garravio.sdk.wallet

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.jvm.internal.Ref

/**
 * Delegates to [QrCodeRenderer] and returns a Compose-friendly [ImageBitmap].
 *
 * @param label String that will be encoded into the QR image.
 * @param text Ref holder shared with [ClearTextAction] so the renderer can blank it out.
 */
internal class QrCodeGenerator(
    private val label: String,
    private val text: Ref.ObjectRef<String>,
) {
    /**
     * Render the QR code.
     *
     * @return ImageBitmap or null if rendering failed.
     */
    suspend fun generate(): ImageBitmap? =
        QrCodeRenderer()
            .render(label, WalletBarcodeFormat.QR_CODE, onError = ClearTextAction(text))
            ?.asImageBitmap()
}
