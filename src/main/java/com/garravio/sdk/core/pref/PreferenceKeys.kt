package com.garravio.sdk.core.pref

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** Keys of the values that the SDK's preference stores keep. */
object PreferenceKeys {
    fun serverTypeKey(): Preferences.Key<String> = stringPreferencesKey("server_type")
}

internal fun localeKey(): Preferences.Key<String> = stringPreferencesKey("locale")

internal fun publishableKey(): Preferences.Key<String> = stringPreferencesKey("publishable_key")

/** Holds the payments DataStore (publishable key and server type). */
object DataStoreProvider {
    private val Context.paymentsPreferences: DataStore<Preferences> by preferencesDataStore(
        name = "payments_preferences",
    )

    fun dataStore(context: Context): DataStore<Preferences> = context.applicationContext.paymentsPreferences
}

/** The wallet DataStore (locale), see [WalletDataStoreHolder]. */
internal val Context.walletDataStore: DataStore<Preferences>
    get() = WalletDataStoreHolder.walletDataStore(this)
