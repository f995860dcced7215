/*
 * Keeps the barcode widgets' UI state in an encrypted file for each widget key. Glance asks this
 * definition for a DataStore, which is built over an EncryptedFile placed at the same path
 * getLocation reports. The nested serializer turns each state to and from JSON text through Gson,
 * with one custom adapter for the whole state hierarchy.
 */
package com.torlanix.widget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.google.gson.GsonBuilder
import com.torlanix.widget.adapter.MemberBarcodeUiStateTypeAdapter
import io.github.osipxd.security.crypto.createEncrypted
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BarcodeWidgetStateDefinition : GlanceStateDefinition<BarcodeWidgetUiState> {
    /**
     * Builds an AES-256-GCM master key and wraps the file from getLocation in EncryptedFile, so
     * the store writes exactly where Glance expects the key's file to be.
     */
    private fun Context.createEncryptedFile(fileKey: String): EncryptedFile {
        val location = getLocation(this, fileKey)
        val masterKey = MasterKey.Builder(this).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        return EncryptedFile.Builder(
            this,
            location,
            masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB,
        ).build()
    }

    /**
     * Prefixes the key, so "42" becomes "BarcodeWidget_42".
     */
    fun String.toFileName(): String = "BarcodeWidget_$this"

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<BarcodeWidgetUiState> {
        return DataStoreFactory.createEncrypted(
            serializer = MemberBarcodeSerializer,
            produceFile = { context.createEncryptedFile(fileKey) },
        )
    }

    /**
     * Puts that name under the app's DataStore directory through dataStoreFile.
     */
    override fun getLocation(context: Context, fileKey: String): File {
        val fileName = fileKey.toFileName()
        return context.dataStoreFile(fileName)
    }

    object MemberBarcodeSerializer : Serializer<BarcodeWidgetUiState> {
        /**
         * DataStore returns this when nothing has been written yet, so a new widget starts in
         * Loading.
         */
        override val defaultValue: BarcodeWidgetUiState.Loading = BarcodeWidgetUiState.Loading
        /**
         * The hierarchy adapter sends every subclass of BarcodeWidgetUiState through
         * MemberBarcodeUiStateTypeAdapter, on both read and write.
         */
        private val gson = GsonBuilder()
            .registerTypeHierarchyAdapter(BarcodeWidgetUiState::class.java, MemberBarcodeUiStateTypeAdapter)
            .create()

        override suspend fun readFrom(input: InputStream): BarcodeWidgetUiState {
            return withContext(Dispatchers.IO) {
                // Reads the whole stream and decodes it as UTF-8 before parsing.
                val string = input.readBytes().decodeToString()
                gson.fromJson(string, BarcodeWidgetUiState::class.java)
            }
        }

        override suspend fun writeTo(t: BarcodeWidgetUiState, output: OutputStream) {
            withContext(Dispatchers.IO) {
                // Writes UTF-8 bytes, matching the decoding in readFrom.
                val string = gson.toJson(t)
                val bytes = string.encodeToByteArray()
                output.write(bytes)
            }
        }
    }
}
