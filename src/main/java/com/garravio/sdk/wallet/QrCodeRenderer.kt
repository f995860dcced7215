/*
 * Turns a text code into a black-and-white Bitmap. render encodes the code with ZXing's
 * MultiFormatWriter, using the format and hints from the WalletBarcodeFormat, and toBitmap then
 * copies the resulting BitMatrix into pixels.
 */
package com.garravio.sdk.wallet

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

class QrCodeRenderer {

    fun render(code: String, type: WalletBarcodeFormat, width: Int = 640, height: Int = 640, onError: () -> Unit = {}): Bitmap? {
        // Any exception from encoding or from building the bitmap runs onError and returns null.
        // Width and height default to 640 by 640.
        try {

            val writer = MultiFormatWriter()
            val matrix = writer.encode(code, type.format, width, height, type.hints)
            val bitmap = matrix.toBitmap()

            return bitmap

        } catch (ex: Exception) {
            onError()
            return null
        }
    }

    private fun BitMatrix.toBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(bitmap.width * bitmap.height)

        for (y in 0 until bitmap.height) {
            val offset = y * bitmap.width
            for (x in 0 until bitmap.width) {
                // Pixels are stored row by row at index y*width + x, so x=3, y=2 in a 640-wide
                // matrix lands at 1283. Set modules become black and unset ones white.
                pixels[offset + x] = when (this[x, y]) {
                    true -> Color.BLACK
                    false -> Color.WHITE
                }
            }
        }

        bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return bitmap
    }

    companion object
}
