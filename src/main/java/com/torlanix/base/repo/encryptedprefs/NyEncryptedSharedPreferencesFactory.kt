/*
 * Builds SharedPreferences for a name as an EncryptedSharedPreferences protected by a keystore
 * master key, optionally moving the plain file of that name into it first. If building throws a
 * security error, the master key and the listed preference files are wiped and one retry follows.
 * A second failure, or any other error, yields an in-memory MemorySharedPreferences instead.
 */
package com.torlanix.base.repo.encryptedprefs

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.torlanix.base.utils.NyCrashlytics
import java.security.GeneralSecurityException
import java.security.KeyStore

object NyEncryptedSharedPreferencesFactory {

    /**
     * Internal and writable, so code in this module can replace the builder; it receives the
     * context, the file name and whether to migrate.
     */
    internal var factory: (Context, String, Boolean) -> SharedPreferences = getDefaultFactory()

}

private val defaultFactory: (Context, String, Boolean) -> SharedPreferences =
    { context, name, shouldMigrate -> createEncryptedPreferences(context, name, shouldMigrate) }

fun getDefaultFactory(): (Context, String, Boolean) -> SharedPreferences {
    return defaultFactory
}

/**
 * 創建加密的 SharedPreferences
 * 僅在 shouldMigrate = true 時搬運舊的 SharedPreferences 資料
 */
private fun createEncryptedPreferences(
    context: Context,
    name: String,
    shouldMigrate: Boolean,
): SharedPreferences {
    val newPrefs = generateEncryptedPreferences(context, name)

    if (shouldMigrate) {
        // The plain file has the same name as the encrypted one, so migration empties it except
        // for the keyset entries.
        val oldPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        oldPrefs.migrateToEncrypted(newPrefs)
    }

    return newPrefs
}

/**
 * 產生加密的 SharedPreferences 底層（Crypto 或 Memory Cache）
 *
 * [retry] 表示已經經過一次重試
 */
private fun generateEncryptedPreferences(
    context: Context,
    name: String,
    retry: Boolean = false,
): SharedPreferences {
    // 如果已經有快取，直接使用
    if (MemorySharedPreferences.isExisting(name)) {
        return MemorySharedPreferences.create(name)
    }

    return try {
        // Requests a 256-bit AES-GCM key with no padding, for both encryption and decryption,
        // under the alias that resetMasterKey deletes.
        val spec = KeyGenParameterSpec
            .Builder("_androidx_security_master_key_", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()

        val masterKey = MasterKey.Builder(context)
            .setKeyGenParameterSpec(spec)
            .build()

        EncryptedSharedPreferences.create(
            context,
            name,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    } catch (e: GeneralSecurityException) {
        // 1st try fail
        if (!retry) {
            NyCrashlytics.getInstance().logMessage("generateEncryptedSharedPreferences fail, then reset master key")
            NyCrashlytics.getInstance().recordException(e)

            // reset MasterKey
            resetMasterKey(context)

            // retry is true on this call, so a second security failure goes to the memory fallback
            // instead of recursing again.
            generateEncryptedPreferences(context, name, true)
        } else {
            // 2nd try fail
            NyCrashlytics.getInstance().logMessage("generateEncryptedSharedPreferences retry fail")
            NyCrashlytics.getInstance().recordException(e)

            // Once a memory instance exists for this name, the check at the top returns it, so
            // later calls skip the keystore for the rest of the process.
            MemorySharedPreferences.create(name)
        }
    } catch (t: Throwable) {
        // Errors other than GeneralSecurityException get no key reset and no retry.
        NyCrashlytics.getInstance().recordException(t)
        MemorySharedPreferences.create(name)
    }
}

/**
 * Reset master key
 */
private fun resetMasterKey(context: Context) {
    try {
        KeyStore.getInstance("AndroidKeyStore").run {
            load(null)
            deleteEntry("_androidx_security_master_key_")
            // Clears every file listed in NyEncryptedSharedPreferencesName, found by its rawValue,
            // because data encrypted under the deleted key can no longer be decrypted.
            NyEncryptedSharedPreferencesName.values().forEach { name ->
                context.getSharedPreferences(name.rawValue, Context.MODE_PRIVATE)
                    .edit().clear().commit()
            }
        }
    } catch (t: Throwable) {
        // A failure here is only logged; the caller retries either way.
        NyCrashlytics.getInstance().logMessage("generateEncryptedSharedPreferences reset master key fail")
        NyCrashlytics.getInstance().recordException(t)
    }
}
