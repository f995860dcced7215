/*
 * Keeps the publishable key in a preferences DataStore. setPublishableKey writes it, and it is
 * read once or as a flow.
 */
package com.garravio.sdk.core.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class PublishableKeyStore (private val dataStore: DataStore<Preferences>): TypedPreference<String>{

    private fun extractKey(data: Preferences) : String{
        // If no key has been saved, this throws, so getPublishableKey fails and the flow ends with
        // this exception.
        return data[publishableKey()] ?: throw Exception("no publishable key")
    }

    val publishableKeyFlow = dataStore.data.map { extractKey(it) }
    suspend fun setPublishableKey(key: String) {
        dataStore.edit {pref ->
            pref[publishableKey()] = key
        }
    }

    suspend fun getPublishableKey(): String {
        return extractKey(dataStore.data.first())
    }
}
