/*
 * Keeps one JSON tree that each write replaces with the result of an ObjectPath helper, then
 * announces the written path in two ways. First, the path is emitted on a replaying shared flow,
 * and listeners registered by subscribe read it and receive the serialized subtree of their
 * channel, the first segment of their path. Second, per-path state flows handed out by subscribeV2
 * are set to the current subtree. trimV2Subscribers drops the state flows that have no collectors.
 * Both maps are plain mutable maps with no locking.
 */
package com.quasatra.app.morpheus.core.datastore

import com.quasatra.app.morpheus.ObjectPath
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.morpheusSerializersModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class DataStore(internal val scope: CoroutineScope) : IDataStore {
    /**
     * Each write replaces this whole value rather than changing it in place; clean() resets it to
     * an empty object without notifying anyone.
     */
    internal var _data: JsonElement = JsonObject(mapOf())

    // V2 订阅者的 map
    private val subscriberV2Map: MutableMap<String, MutableStateFlow<JsonElement>> = mutableMapOf()

    /**
     * A later subscribe with the same key overwrites the stored job for that key.
     */
    private val listenerJobs = mutableMapOf<String, Job>()

    val json = Json {
        serializersModule = morpheusSerializersModule
        ignoreUnknownKeys = true
        isLenient = false
        prettyPrint = true
    }

    override fun addComponentLaunchCount(id: String) {
    }

    override fun addInitActionLaunchCount(id: String) {
    }

    override fun clean() {
        _data = JsonObject(mapOf())
    }

    override fun createDataSource(dataSourceName: String) {
        DCLogger.log(LogLevel.Verbose) { "[KERNEL] DataStore createDataSource dataSourceName = $dataSourceName" }
    }

    override fun deleteData(path: String) {
        _data = ObjectPath.delete(_data, path)
        notifyListeners(path)
    }

    override fun emptyData(path: String) {
        _data = ObjectPath.empty(_data, path)
        notifyListeners(path)
    }

    override val data: JsonElement get() = _data

    override fun getDataString(): String {
        return json.encodeToString(data)
    }

    override fun insertArrayData(path: String, value: Any, index: Int) {
        _data = ObjectPath.insert(_data, path, value, index)
        notifyListeners(path)
    }

    override fun pushArrayData(path: String, value: Any) {
        _data = ObjectPath.push(_data, path, value)
        notifyListeners(path)
    }

    override fun setData(path: String, value: Any) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DataStore setData path: $path and value: $value " }
        _data = ObjectPath.set(_data, path, value)
        notifyListeners(path)
    }

    /**
     * Because both replay and extra capacity are Int.MAX_VALUE, emit does not suspend, and a new
     * subscriber first receives the earlier events still held in the buffer.
     */
    override val eventFlow = MutableSharedFlow<DataStoreEventHolder>(
        replay = Int.MAX_VALUE,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private fun notifyListeners(path: String) {
        DCLogger.log(LogLevel.Debug) { "[KERNEL] DataStore notifyListeners path = $path and subscriber size = ${eventFlow.subscriptionCount.value}" }

        // The emission is launched rather than awaited, so notifyListeners returns without waiting
        // for channel listeners.
        scope.launch {
            eventFlow.emit(DataStoreEventHolder(path))
        }

        notifyListenersV2(path)
    }


    private fun notifyListenersV2(path: String) {
        // Every prefix of the path is notified, so "a.b.c" updates subscribers of "a", "a.b" and
        // "a.b.c"; deeper subscribers such as "a.b.c.d" are refreshed as well.
        val pathArr = path.split(".")

        // Only keys already in the map are touched, and StateFlow ignores equal values, so a
        // prefix whose subtree did not change emits nothing.
        for (index in pathArr.indices) {
            val cur = pathArr.subList(0, index + 1).joinToString(".")
            subscriberV2Map[cur]?.apply {

                // 如果数据有变化，就发出通知
                this.value = ObjectPath.get(_data, cur)

            }
        }

        // The trailing dot stops a write to "a.b" from refreshing "a.bc"; this scan goes over
        // every V2 key on every write.
        subscriberV2Map.forEach { (key, flow) ->
            if (key.startsWith("$path.")) flow.value = ObjectPath.get(_data, key)
        }
    }

    override fun subscribe(key: String, path: String, listener: (String) -> Unit, from: String?) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DataStore subscribe path: ${path}, from: $from, listener: ${listener.hashCode()}" }
        try {

            // For "user.name" the channel is "user", so the listener is later handed the whole
            // "user" subtree, not just "name".
            val channel = path.split(".").firstOrNull() ?: throw Exception("illegal data store path = $path")

            val job = scope.launch(EventIdentifier(channel, from)) {
                // The subtree is looked up again when each event is handled, so the listener gets
                // the data as it is then, not as it was when emitted.
                eventFlow.filter { it.channel == channel }.collectLatest {
                    listener(
                        json.encodeToString(ObjectPath.get(_data, it.channel))
                    )
                }
            }

            listenerJobs[key] = job
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] DataStore subscribe catch error $e" }
        }

    }

    override fun subscribeV2(path: String): StateFlow<JsonElement?> {
        // A path that is already in the map returns the same shared flow; otherwise a new flow is
        // seeded with the current subtree. Later writes update a flow only while it stays in the
        // map.
        return subscriberV2Map[path] ?: MutableStateFlow(ObjectPath.get(_data, path)).also {
            subscriberV2Map[path] = it
        }
    }

    override fun trimV2Subscribers() {
        val prevCount = subscriberV2Map.count()

        // filter builds a new map first, so removing entries from the original inside forEach does
        // not change the map being iterated; a later subscribeV2 for a removed path creates a
        // fresh flow.
        subscriberV2Map.filter { it.value.subscriptionCount.value == 0 }.forEach {
            subscriberV2Map.remove(it.key)
        }

        val afterCount = subscriberV2Map.count()

        DCLogger.log(LogLevel.Verbose) {
            "[KERNEL] ReadOnlyDataStoreV2 trim Subscribers: $prevCount -> $afterCount"
        }
    }

    override fun unsubscribe(key: String, path: String, listener: (String) -> Unit) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DataStore unsubscribe path: ${path}, listener: ${listener.hashCode()}" }
        // Cancellation goes by key alone; path and listener are used only in the log line.
        listenerJobs[key]?.let {
            it.cancel()
            listenerJobs.remove(key)
        }
    }


}
