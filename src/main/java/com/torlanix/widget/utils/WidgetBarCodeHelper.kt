/*
 * Generates barcode bitmaps for widgets from member data held by MemberHelper. The e-invoice
 * carrier is always CODE_128, while the member code uses its stored format or becomes a square QR
 * code. Encoding runs on Dispatchers.Default, and pixels are copied from a ZXing BitMatrix into an
 * ARGB bitmap. Empty content or a caught encoding failure yields null; otherwise the content and
 * bitmap are paired in a Barcode.
 */
package com.torlanix.widget.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.widget.Barcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Hashtable

class WidgetBarCodeHelper(
    context: Context
) {
    /**
     * Created on first use, so constructing the helper does not build a MemberHelper.
     */
    private val memberHelper: Lazy<MemberHelper> =
        lazy { MemberHelper(context) }

    /**
     * Default sizes of 550x200dp, converted to pixels for the current display density.
     */
    val barcodeWidth: Int = UiUtils.dpToPx(550f, context.resources.displayMetrics)
    val barcodeHeight: Int = UiUtils.dpToPx(200f, context.resources.displayMetrics)

    private fun getMemberHelper() = memberHelper.value

    /**
     * Compares the stored type with the QR_CODE name, ignoring case.
     */
    private fun isQrCodeType() = getMemberHelper().barcodeType
        .equals(BarcodeFormat.QR_CODE.toString(), true)

    /**
     * Copies pixels one at a time, with set matrix bits becoming black and the rest white. MARGIN
     * 1 asks ZXing for a narrow quiet zone.
     */
    private suspend fun generate(content: String, barcodeFormat: BarcodeFormat, width: Int, height: Int): Bitmap? {
        return withContext(Dispatchers.Default) {
            try {
                val bitMatrix: BitMatrix =
                    MultiFormatWriter().encode(
                        content,
                        barcodeFormat,
                        width,
                        height,
                        Hashtable<EncodeHintType, Any>().apply {
                            put(EncodeHintType.MARGIN, 1)
                        }
                    )
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                    }
                }
                bitmap
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    suspend fun generateEInvoiceCarrierCodePx(width: Int = barcodeWidth, height: Int = barcodeHeight): Barcode? {
        val content = getMemberHelper().einvoiceCarrier
        if (content.isEmpty()) {
            return null
        }
        val bitmap = generate(content, BarcodeFormat.CODE_128, width, height)
        return bitmap?.let {
            Barcode(content, it)
        }
    }

    suspend fun generateMemberBarcodePx(width: Int = barcodeWidth, height: Int = barcodeHeight): Barcode? {
        val content = getMemberHelper().barcode
        if (content.isEmpty()) {
            return null
        }
        val bitmap = if (!isQrCodeType()) {
            // valueOf needs the stored type to match a BarcodeFormat constant name exactly, unlike
            // the case-insensitive QR check.
            val barCodeFormat = getMemberHelper().barcodeType.let { BarcodeFormat.valueOf(it) }
            generate(content, barCodeFormat, width, height)
        } else {
            // QR codes are square, so both sides use the height
            generate(content, BarcodeFormat.QR_CODE, height, height)
        }

        return bitmap?.let {
            Barcode(content, it)
        }
    }
    companion object
}
