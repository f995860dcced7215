package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.CookieStoreImpl
import com.quasatra.app.morpheus.ExtensionRunner
import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.datastore.DataStore
import com.quasatra.app.morpheus.core.datastore.IDataStore
import com.quasatra.app.morpheus.core.datastore.ReadOnlyDataStoreV2
import com.quasatra.app.morpheus.core.eventbus.EventEmitterInstance
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * What every machine of one engine instance shares: the event bus, the page data store (machines
 * write through [innerDataStore], elements read through [dataStore]) and the rule mapper; and the
 * site it shows: its domain, language, the EC app's version and the cookies sent with every call.
 */
class AppGlobal(
    val eventEmitter: IEventEmitter = EventEmitterInstance,
    val innerDataStore: IDataStore = DataStore(appScope),
    val mapper: JsonPathMapper = JsonPathMapper(),
    domain: String = "",
    var lang: String = "",
) {
    val dataStore: ReadOnlyDataStoreV2 get() = innerDataStore

    val dataStoreV2: ReadOnlyDataStoreV2 get() = innerDataStore

    /** The cookies of the engine's HTTP calls, also read and written by the cookie handler machines. */
    val cookiesStorage: CookieStoreImpl = CookieStoreImpl()

    /** Applies the extensions of a page's or component's config (see the extension parser machine). */
    val extensionRunner: ExtensionRunner = ExtensionRunner()

    @Volatile
    var currentDomain: String = domain
        private set

    /** The domain that config calls name (the shop's site). */
    val domain: String get() = currentDomain

    @Volatile
    var workspaceId: String = ""

    /** The config API's hosts, which get the host app's cookies besides [currentDomain]. */
    @Volatile
    var hostList: List<String> = emptyList()

    @Volatile
    var ecAppVersion: String = ""
        private set

    fun updateDomain(domain: String) {
        currentDomain = domain
    }

    fun updateECAppVersion(version: String) {
        ecAppVersion = version
    }

    private val _reloadRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Requests to show the current page again (its screen looks it up anew). */
    val reloadRequests: SharedFlow<Unit> = _reloadRequests

    fun reloadCurrentPage() {
        _reloadRequests.tryEmit(Unit)
    }
}
