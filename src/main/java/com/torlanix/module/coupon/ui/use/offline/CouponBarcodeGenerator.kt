/*
 * Turns a code string into a BarcodeDataWrapper. generate moves to the Default dispatcher and
 * picks a size by format: a 280 by 80 dp strip for CODE_39 and CODE_128, a 180 dp square for
 * QR_CODE. It then draws through draw, which converts the dp sizes with the device's display
 * metrics and asks BarcodeGenerator to encode the code.
 */
package com.torlanix.module.coupon.ui.use.offline

import android.content.Context
import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.torlanix.base.utils.barcode.BarcodeGenerator
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.module.coupon.ui.use.offline.wrapper.BarcodeDataWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.OfflineBarcodeFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws a coupon's (or the member's) code as a barcode of its format, off the main thread; a code
 * without a barcode format (NONE, or one the app doesn't know) gets no picture.
 */
class CouponBarcodeGenerator(private val context: Context) {

    /**
     * Suspends the caller while the drawing runs on Dispatchers.Default, then resumes it with the
     * result.
     */
    suspend fun generate(code: String, format: OfflineBarcodeFormat): BarcodeDataWrapper =
        withContext(Dispatchers.Default) {
            val bitmap = when (format) {
                OfflineBarcodeFormat.CODE_39 -> draw(code, BarcodeFormat.CODE_39, BARCODE_WIDTH_DP, BARCODE_HEIGHT_DP)
                OfflineBarcodeFormat.CODE_128 -> draw(code, BarcodeFormat.CODE_128, BARCODE_WIDTH_DP, BARCODE_HEIGHT_DP)
                OfflineBarcodeFormat.QR_CODE -> draw(code, BarcodeFormat.QR_CODE, QR_CODE_SIZE_DP, QR_CODE_SIZE_DP)
                // The when covers every OfflineBarcodeFormat value, so a new value must be added
                // here before this compiles.
                OfflineBarcodeFormat.None, OfflineBarcodeFormat.Unknown -> null
            }
            // The code and format are kept even when the bitmap is null, so the caller still has
            // the text to show.
            BarcodeDataWrapper(code, format, bitmap)
        }

    private fun draw(code: String, format: BarcodeFormat, widthDp: Float, heightDp: Float): Bitmap? {
        val metrics = context.resources.displayMetrics
        val generator = BarcodeGenerator(UiUtils.dpToPx(widthDp, metrics), UiUtils.dpToPx(heightDp, metrics), format, 0)
        generator.setCallback(object : BarcodeGenerator.GenFinishedCallback {
            // Both callbacks do nothing; the result is taken from the return value of encode.
            override fun onGenerated(barcodeImg: Bitmap?, content: String?, requestCode: Int) = Unit
            override fun onFailed(content: String?, requestCode: Int) = Unit
        })
        return generator.encode(code)
    }

    private companion object {
        const val BARCODE_WIDTH_DP = 280f
        const val BARCODE_HEIGHT_DP = 80f
        const val QR_CODE_SIZE_DP = 180f
    }
}
