package com.torlanix.share

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * Encodes a text as a square code picture of the given side (pixels), in the format named by
 * [format] (a BarcodeFormat name); [bundle] and [type] tell where the text comes from, here always
 * plain text.
 */
class QRCodeEncoder(
    private val contents: String,
    private val bundle: Bundle?,
    private val type: String,
    private val format: String,
    private val dimension: Int,
) {

    @Throws(WriterException::class)
    fun encodeAsBitmap(): Bitmap {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
        val matrix = MultiFormatWriter().encode(contents, BarcodeFormat.valueOf(format), dimension, dimension, hints)
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
