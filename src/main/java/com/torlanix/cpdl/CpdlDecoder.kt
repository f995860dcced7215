/*
 * Turns a CPDL parameter back into text. It Base64-decodes the URL-safe, unpadded string,
 * Brotli-decompresses the bytes and reads the result as UTF-8.
 */
package com.torlanix.cpdl

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import org.brotli.dec.BrotliInputStream

class CpdlDecoder {

    fun decodeCpdlParam(cpdlParam: String): String? {
        try {
            val bytes = Base64.decode(cpdlParam, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            val brotliInput: InputStream = BrotliInputStream(ByteArrayInputStream(bytes))
            val byteArrayOutputStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var bytesRead: Int
            // Copies decompressed output in 1024-byte chunks until read returns -1 at the end of
            // the stream.
            while (brotliInput.read(buffer).also { bytesRead = it } != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead)
            }

            return byteArrayOutputStream.toString(Charsets.UTF_8.name())
        } catch (e: Exception) {
            // Bad Base64 or corrupt Brotli data yields null instead of an exception.
            return null
        }
    }

    companion object {
    }
}
