/*
 * Saves the chosen locale in a preferences DataStore. It can be read back as a flow of changes or
 * as one current value.
 */
package com.garravio.sdk.core.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.garravio.sdk.core.model.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class LocalePreferenceStore(
    private val dataStore: DataStore<Preferences>,
) : TypedPreference<Locale> {

    private fun toLocale(data: Preferences): Locale {
        // Whenever Locale.from yields null, EN_US is used instead.
        return Locale.from(data[localeKey()]) ?: Locale.EN_US
    }
    val localeFlow = dataStore.data.map { toLocale(it) }
    suspend fun setLocale(locale: Locale) {
        dataStore.edit {
            // Saves the locale's value string, which toLocale later turns back into a Locale
            // through Locale.from.
            it[localeKey()] = locale.value
        }
    }

    suspend fun getLocale(): Locale {
        return toLocale(dataStore.data.first())
    }
}
