package com.quasatra.app.morpheus.core.datastore

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The data a page's machines share, addressed by dotted paths ("cart.items.0.id"); the first
 * segment of a path is its channel.
 */
interface IDataStore : ReadOnlyDataStoreV2 {
    val eventFlow: MutableSharedFlow<DataStoreEventHolder>

    fun addComponentLaunchCount(id: String)
    fun addInitActionLaunchCount(id: String)
    fun clean()
    fun createDataSource(dataSourceName: String)
    fun deleteData(path: String)
    fun emptyData(path: String)
    fun getDataString(): String
    fun insertArrayData(path: String, value: Any, index: Int)
    fun pushArrayData(path: String, value: Any)
    fun setData(path: String, value: Any)
    fun subscribe(key: String, path: String, listener: (String) -> Unit, from: String?)
    fun unsubscribe(key: String, path: String, listener: (String) -> Unit)
}

/** A change at [path]; listeners of its channel (the path's first segment) are told. */
class DataStoreEventHolder(val path: String) {
    val channel: String = path.split(".").first()
}

/** Names the channel and subscriber that a data-store listener job serves. */
data class EventIdentifier(val channel: String, val from: String?) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<EventIdentifier>
}
