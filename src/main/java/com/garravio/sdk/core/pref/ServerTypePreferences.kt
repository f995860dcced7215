/*
 * Stores one server type under a single preference key in a DataStore and reads it back either
 * once or as a live stream. Writes save the type's name, and every read, one-shot or streamed, is
 * parsed by readServerType, so both paths treat a value the same way. The private flow wraps
 * dataStore.data and hands each snapshot back to this instance for parsing.
 */
package com.garravio.sdk.core.pref

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.garravio.sdk.core.model.ServerType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class ServerTypePreferences(
    private val dataStore: DataStore<Preferences>,
) : TypedPreference<ServerType> {
    /**
     * Nothing is read until the flow is collected, and each collector gets its own collection of
     * dataStore.data.
     */
    val serverTypes: Flow<ServerType> = ServerTypeFlow(dataStore.data, this)

    fun readServerType(preferences: Preferences): ServerType {
        val key = PreferenceKeys.serverTypeKey()
        // Throws when ServerType.from returns null for the stored value.
        return ServerType.from(preferences[key]) ?: throw Exception("unknown server type")
    }

    suspend fun setServerType(serverType: ServerType) {
        val key = PreferenceKeys.serverTypeKey()
        // Stores the name, so ServerType.from must accept that string for the value to read back.
        dataStore.edit { preferences -> preferences[key] = serverType.name }
    }

    suspend fun getServerType(): ServerType {
        // first() takes only the current snapshot and then stops collecting.
        return readServerType(dataStore.data.first())
    }

    // Maps every stored preferences snapshot to its server type.
    private class ServerTypeFlow(
        private val source: Flow<Preferences>,
        private val owner: ServerTypePreferences,
    ) : Flow<ServerType> {
        override suspend fun collect(collector: FlowCollector<ServerType>) {
            source.collect(
                ServerTypeCollector(collector, owner),
            )
        }

        private class ServerTypeCollector(
            private val collector: FlowCollector<ServerType>,
            private val owner: ServerTypePreferences,
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A parse failure thrown here ends the whole collection.
                collector.emit(owner.readServerType(value))
            }
        }
    }
}
