/*
 * Hands out one SharedPreferences per enum name, opened through
 * NyEncryptedSharedPreferencesFactory.factory and kept in a process-wide map. On a cache miss,
 * getPreferences passes the application context, the name's rawValue and a false migration flag
 * through openPreferences and openEncryptedPreferences to the factory.
 */
package com.torlanix.base.repo.encryptedprefs

import android.content.Context
import android.content.SharedPreferences

object NyEncryptedSharedPreferencesManager {

    /**
     * 快取：每個檔名只會被建立一次。
     */
    private val preferencesCache = mutableMapOf<NyEncryptedSharedPreferencesName, SharedPreferences>()

    /**
     * 取得對應檔名的 SharedPreferences。
     * 只建立（或回傳快取的）SharedPreferences，不在這裡做搬遷。
     *
     * @param context Application 或 Activity Context
     * @param nySharedPreferencesName 檔名 enum
     */
    @Synchronized
    fun getPreferences(
        context: Context,
        nySharedPreferencesName: NyEncryptedSharedPreferencesName,
    ): SharedPreferences {
        // Synchronized access stops two threads from both missing the cache and opening the same
        // name. Only the application context from the first caller for a name is used, and
        // contexts from later calls are ignored.
        return preferencesCache.getOrPut(nySharedPreferencesName) {
            val appCtx = context.applicationContext
            openPreferences(
                context = appCtx,
                name = nySharedPreferencesName,
                shouldMigrate = false,
            )
        }
    }
}

private fun openPreferences(
    context: Context,
    name: NyEncryptedSharedPreferencesName,
    shouldMigrate: Boolean,
): SharedPreferences {
    return openEncryptedPreferences(context, name, shouldMigrate)
}

private fun openEncryptedPreferences(
    context: Context,
    name: NyEncryptedSharedPreferencesName,
    shouldMigrate: Boolean,
): SharedPreferences {
    val factory = NyEncryptedSharedPreferencesFactory.factory
    return factory(context, name.rawValue, shouldMigrate)
}
