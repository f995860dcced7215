// Stand-in for io.github.osipxd:security-crypto-datastore (DataStoreFactory.createEncrypted),
// which the registry does not serve. It does the real work: the DataStore of the served
// androidx.datastore keeps its data in the EncryptedFile's file, written and read through the
// EncryptedFile's own streaming AEAD (androidx.security:security-crypto, Tink), with the file's
// name as associated data, as EncryptedFile.openFileOutput/openFileInput use it.
package io.github.osipxd.security.crypto

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.security.crypto.EncryptedFile
import com.google.crypto.tink.StreamingAead
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun <T> DataStoreFactory.createEncrypted(
    serializer: Serializer<T>,
    corruptionHandler: ReplaceFileCorruptionHandler<T>? = null,
    migrations: List<DataMigration<T>> = listOf(),
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    produceFile: () -> EncryptedFile,
): DataStore<T> {
    val encryptedFile by lazy(produceFile)
    return create(
        serializer = EncryptingSerializer(serializer) { encryptedFile },
        corruptionHandler = corruptionHandler,
        migrations = migrations,
        scope = scope,
        produceFile = { encryptedFile.file },
    )
}

/** EncryptedFile keeps its file and its AEAD in package-private fields. */
private val EncryptedFile.file: File
    get() = field("mFile") as File

private val EncryptedFile.streamingAead: StreamingAead
    get() = field("mStreamingAead") as StreamingAead

private fun EncryptedFile.field(name: String): Any =
    EncryptedFile::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)!!

private class EncryptingSerializer<T>(
    private val delegate: Serializer<T>,
    private val encryptedFile: () -> EncryptedFile,
) : Serializer<T> {
    override val defaultValue: T
        get() = delegate.defaultValue

    private fun associatedData(file: EncryptedFile): ByteArray = file.file.name.toByteArray(Charsets.UTF_8)

    override suspend fun readFrom(input: InputStream): T {
        val file = encryptedFile()
        val decrypting = try {
            file.streamingAead.newDecryptingStream(input, associatedData(file))
        } catch (e: GeneralSecurityException) {
            throw CorruptionException("Cannot decrypt the DataStore file", e)
        }
        return delegate.readFrom(decrypting)
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        val file = encryptedFile()
        // Closing the encrypting stream writes the last segment; DataStore's own stream ignores close.
        file.streamingAead.newEncryptingStream(output, associatedData(file)).use {
            delegate.writeTo(t, it)
        }
    }
}
