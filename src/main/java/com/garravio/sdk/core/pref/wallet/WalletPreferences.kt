package com.garravio.sdk.core.pref.wallet

import android.content.Context
import com.garravio.sdk.core.model.Locale
import com.garravio.sdk.core.pref.LocalePreferenceStore
import com.garravio.sdk.core.pref.walletDataStore
import kotlinx.coroutines.runBlocking

/**
 *   Retrieve value of preferences, see [LocalePreferenceStore]
 *  @param context context of wallet application
 */
class WalletPreferences(
    context: Context
) {

    private val store = LocalePreferenceStore(context.walletDataStore)

    /**
     *   Retrieve locale
     *  @return [Locale] object
     */
    fun getLocale() = runBlocking {
        // runBlocking blocks the calling thread until the store read completes, so a call from the
        // main thread stalls the UI for that long.
        store.getLocale()
    }

    /**
     *   Set locale
     *  @param locale
     */
    fun setLocale(locale: Locale) {
        // Blocks the caller until the write has finished.
        runBlocking {
            store.setLocale(locale)
        }
    }
}
