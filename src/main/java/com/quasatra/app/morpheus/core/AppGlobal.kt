package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.datastore.DataStore
import com.quasatra.app.morpheus.core.datastore.IDataStore
import com.quasatra.app.morpheus.core.datastore.ReadOnlyDataStoreV2
import com.quasatra.app.morpheus.core.eventbus.EventEmitterInstance
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter

/**
 * What every machine of one engine instance shares: the event bus, the page data store (machines
 * write through [innerDataStore], elements read through [dataStore]) and the rule mapper.
 */
class AppGlobal(
    val eventEmitter: IEventEmitter = EventEmitterInstance,
    val innerDataStore: IDataStore = DataStore(appScope),
    val mapper: JsonPathMapper = JsonPathMapper(),
) {
    val dataStore: ReadOnlyDataStoreV2 get() = innerDataStore
}
