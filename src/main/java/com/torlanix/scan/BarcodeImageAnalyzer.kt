/*
 * Turns camera frames into ML Kit Barcode objects without using ML Kit's detector. analyze copies
 * a frame's first plane, and decode tries ZXing on it as delivered; for a 90 or 270 degree sensor
 * it tries once more after rotate turns the frame a quarter turn. toBarcode then maps the ZXing
 * result onto ML Kit constants inside a ZxingBarcodeSource. One MultiFormatReader, limited to the
 * formats in FORMATS, is shared by every frame and reset after each attempt.
 */
package com.torlanix.scan

import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

/**
 * Reads barcodes from the camera frames: the luminance plane of each frame is decoded with ZXing and
 * the first code found is handed on as a [Barcode], on the main thread (where the scanner unbinds
 * the camera).
 */
internal class BarcodeImageAnalyzer(
    private val onBarcode: (Barcode) -> Unit,
) : ImageAnalysis.Analyzer {

    /**
     * Callbacks go through the main looper, because analyze runs on whatever thread the camera's
     * analyzer executor provides.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val reader = MultiFormatReader().apply {
        // Only the 13 keys of FORMATS are tried; the companion is initialised before any instance,
        // so FORMATS is ready here.
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to FORMATS.keys.toList()))
    }

    override fun analyze(image: ImageProxy) {
        try {
            // For the camera's YUV frames, plane 0 holds luminance, the only input
            // PlanarYUVLuminanceSource needs.
            val plane = image.planes[0]
            val buffer = plane.buffer
            // The last row may end without its padding, so the copy is filled up to whole rows.
            val data = ByteArray(plane.rowStride * image.height)
            // Copying at most the remaining bytes avoids a BufferUnderflowException; any bytes the
            // buffer lacks stay zero.
            buffer.get(data, 0, minOf(buffer.remaining(), data.size))
            // The row stride, not the width, is passed as the data width, so each row's padding
            // stays in place and is cropped out later.
            val result = decode(data, plane.rowStride, image.height, image.width, image.imageInfo.rotationDegrees)
            if (result != null) {
                val barcode = toBarcode(result)
                mainHandler.post { onBarcode(barcode) }
            }
        } finally {
            // Closing the frame in every case, even when decoding throws, lets the camera deliver
            // the next frame.
            image.close()
        }
    }

    /** Decodes one frame as it comes from the camera, then turned upright when the sensor is rotated. */
    fun decode(data: ByteArray, rowStride: Int, height: Int, width: Int, rotationDegrees: Int): Result? {
        // Example: rotationDegrees 90 or 270 leaves a remainder of 90, so a miss here is retried
        // on the rotated frame; 0 or 180 leaves 0, and the method returns null.
        return decode(data, rowStride, height, width)
            ?: if (rotationDegrees % 180 != 0) {
                // rotate treats the stride as the width, so a frame with stride 640 and height 480
                // becomes 480 wide and 640 tall, passed in that order.
                decode(rotate(data, rowStride, height), height, rowStride, height)
            } else {
                null
            }
    }

    private fun decode(data: ByteArray, dataWidth: Int, dataHeight: Int, width: Int): Result? {
        // The crop starts at the top-left and is cut to min(width, dataWidth), so stride padding
        // on the right is never scanned and the crop never exceeds the data.
        val source = PlanarYUVLuminanceSource(data, dataWidth, dataHeight, 0, 0, minOf(width, dataWidth), dataHeight, false)
        return try {
            // decodeWithState keeps the format hints set at construction, whereas plain decode
            // would replace them.
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: NotFoundException) {
            // A frame with no readable code, or one that fails its checksum or format checks,
            // yields null; any other exception leaves analyze, which still closes the frame.
            null
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
    }

    private fun rotate(data: ByteArray, width: Int, height: Int): ByteArray {
        val rotated = ByteArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Pixel (x, y) lands in row x, column height - y - 1, a quarter turn clockwise: in
                // a 4x2 frame, pixel (0, 0) moves to row 0, column 1.
                rotated[x * height + height - y - 1] = data[y * width + x]
            }
        }
        return rotated
    }

    companion object {
        /**
         * Keys are the ZXing formats the reader is limited to; values are the matching ML Kit
         * format constants put into the Barcode that is handed on.
         */
        private val FORMATS = mapOf(
            BarcodeFormat.EAN_13 to Barcode.FORMAT_EAN_13,
            BarcodeFormat.EAN_8 to Barcode.FORMAT_EAN_8,
            BarcodeFormat.UPC_A to Barcode.FORMAT_UPC_A,
            BarcodeFormat.UPC_E to Barcode.FORMAT_UPC_E,
            BarcodeFormat.CODE_128 to Barcode.FORMAT_CODE_128,
            BarcodeFormat.CODE_39 to Barcode.FORMAT_CODE_39,
            BarcodeFormat.CODE_93 to Barcode.FORMAT_CODE_93,
            BarcodeFormat.CODABAR to Barcode.FORMAT_CODABAR,
            BarcodeFormat.ITF to Barcode.FORMAT_ITF,
            BarcodeFormat.QR_CODE to Barcode.FORMAT_QR_CODE,
            BarcodeFormat.DATA_MATRIX to Barcode.FORMAT_DATA_MATRIX,
            BarcodeFormat.PDF_417 to Barcode.FORMAT_PDF417,
            BarcodeFormat.AZTEC to Barcode.FORMAT_AZTEC,
        )

        /** The decoded code as ML Kit describes it: its format and what kind of value it holds. */
        fun toBarcode(result: Result): Barcode {
            // A format missing from the map becomes FORMAT_UNKNOWN and takes the else branch,
            // giving a URL or text type.
            val format = FORMATS[result.barcodeFormat] ?: Barcode.FORMAT_UNKNOWN
            val text = result.text
            val valueType = when (format) {
                // EAN-13 codes with the 978 or 979 book prefixes become TYPE_ISBN; any other
                // EAN-13 becomes TYPE_PRODUCT.
                Barcode.FORMAT_EAN_13 ->
                    if (text.startsWith("978") || text.startsWith("979")) Barcode.TYPE_ISBN else Barcode.TYPE_PRODUCT

                Barcode.FORMAT_EAN_8, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E -> Barcode.TYPE_PRODUCT
                else ->
                    if (text.startsWith("http://", ignoreCase = true) || text.startsWith("https://", ignoreCase = true)) {
                        Barcode.TYPE_URL
                    } else {
                        Barcode.TYPE_TEXT
                    }
            }
            return Barcode(ZxingBarcodeSource(format, valueType, text, result.rawBytes))
        }
    }

    /**
     * Answers BarcodeSource with only the decoded data: the display value and the raw value are
     * both ZXing's text, and no position or structured content is filled in, so even a TYPE_URL
     * code returns null from getUrl and keeps its link only in the text.
     */
    private class ZxingBarcodeSource(
        private val format: Int,
        private val valueType: Int,
        private val text: String,
        private val rawBytes: ByteArray?,
    ) : BarcodeSource {
        override fun getFormat(): Int = format
        override fun getValueType(): Int = valueType
        override fun getBoundingBox(): android.graphics.Rect? = null
        override fun getCalendarEvent(): Barcode.CalendarEvent? = null
        override fun getContactInfo(): Barcode.ContactInfo? = null
        override fun getDriverLicense(): Barcode.DriverLicense? = null
        override fun getEmail(): Barcode.Email? = null
        override fun getGeoPoint(): Barcode.GeoPoint? = null
        override fun getPhone(): Barcode.Phone? = null
        override fun getSms(): Barcode.Sms? = null
        override fun getUrl(): Barcode.UrlBookmark? = null
        override fun getWifi(): Barcode.WiFi? = null
        override fun getDisplayValue(): String = text
        override fun getRawValue(): String = text
        override fun getRawBytes(): ByteArray? = rawBytes
        override fun getCornerPoints(): Array<android.graphics.Point>? = null
    }
}
