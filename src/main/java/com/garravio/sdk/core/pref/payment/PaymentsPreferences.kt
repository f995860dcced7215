/*
 * Gives non-suspending access to the publishable key and the server type by running each suspend
 * call of the two stores inside runBlocking. Both stores are built from
 * DataStoreProvider.dataStore(context) when this object is constructed.
 */
package com.garravio.sdk.core.pref.payment

import android.content.Context
import com.garravio.sdk.core.model.ServerType
import com.garravio.sdk.core.pref.DataStoreProvider
import com.garravio.sdk.core.pref.PublishableKeyStore
import com.garravio.sdk.core.pref.ServerTypePreferences
import kotlinx.coroutines.runBlocking

class PaymentsPreferences(context: Context) {
    private val serverTypePreferences = ServerTypePreferences(DataStoreProvider.dataStore(context))
    private val publishableKeyPreferences = PublishableKeyStore(DataStoreProvider.dataStore(context))

    /**
     * Blocks the calling thread until the read completes.
     */
    fun getPublishableKey(): String = runBlocking {
        publishableKeyPreferences.getPublishableKey()
    }

    /**
     * Any exception from the server type read, such as an unrecognised stored value, is rethrown
     * here.
     */
    fun getServerType(): ServerType = runBlocking {
        serverTypePreferences.getServerType()
    }

    fun setPublishableKey(publishableKey: String): Unit = runBlocking {
        publishableKeyPreferences.setPublishableKey(publishableKey)
    }

    fun setServerType(serverType: ServerType): Unit = runBlocking {
        serverTypePreferences.setServerType(serverType)
    }
}
