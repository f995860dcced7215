/*
 * A state machine listens on a channel for up to three bound event names and runs one of three
 * link actions for each. An event is first mapped through the app mapper against the data store,
 * then the link in it is URL-encoded, rewritten by regex, or has chosen query parameters picked
 * out. eventListener hands payloads to handleEventPayload, and dispatchEvent(EventPayload) turns
 * them into typed events through eventMap. Each action leaves its result in
 * context.tempMappedData, which is saved to targetPath, published to the channel, announced on the
 * system channel, then cleared.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.freeletics.flowredux.dsl.ExecutionPolicy
import io.ktor.http.Url
import io.ktor.http.encodeURLQueryComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

class UrlParserStateMachine(
    internal val context: UrlParserContext,
    private val scope: CoroutineScope,
    initialState: UrlParserState
): DCStateMachine<UrlParserState, UrlParserEvent>(initialState){
    /**
     * Runs subscribeToEvents; clearEventSubscriber cancels it and sets it back to null.
     */
    private var eventSubscriberJob: Job? = null

    /**
     * Maps each bound external event name to a UrlParserEventType name. If two bindings share one
     * name, the later assignment in setupEventSubscriber wins, so GET_QUERY_STRING beats
     * REPLACE_LINK, which beats ENCODE_URI_COMPONENT.
     */
    private val eventMap = mutableMapOf<String, String>()

    /**
     * Held across each whole handler pipeline, because all three actions write and read the same
     * context.tempMappedData.
     */
    private val actionMutex = Mutex()

    /**
     * Runs last in every handler, so the next action never sees a stale result; the save and
     * publish steps skip a null value.
     */
    internal fun clearTempMappedData(){
        context.tempMappedData = null
    }

    private fun encodeToJsonObject(value: Any?): JsonObject {
        return try {
            // Encodes any value with the module's nullable Any serializer. A null, primitive or
            // array result, or any thrown error, becomes an empty object; for example a plain
            // string under "data" gives {}.
            json.encodeToJsonElement(json.serializersModule.serializer<Any>().nullable, value) as? JsonObject ?: JsonObject(emptyMap())
        } catch (e: Throwable) {
            JsonObject(emptyMap())
        }
    }

    internal fun encodeURIcomponent(element: JsonElement) {
        // Only a string "link" in a mapped object counts; otherwise tempMappedData stays as it
        // was, null after the previous clear.
        val link = getString(element, "link")
        if (link == null) {
            return
        }
        // Percent-encodes query-unsafe characters, so "a&b" becomes "a%26b"; the result is stored
        // as a JSON string.
        val encodedLink = link.encodeURLQueryComponent()
        encodedLink?.let {
            context.tempMappedData = JsonPrimitive(it)
        }
    }

    internal suspend fun getMappedData(dp: JsonObject): JsonElement {
        // "$dp" exposes the event payload and "$ds" the current data store to the mapping queries;
        // a null optionMapping is treated as no mappings.
        val queries = JsonObject(mapOf(
            "\$dp" to dp,
            "\$ds" to context.appGlobal.dataStoreV2.data
        ))
        val mappedData = context.appGlobal.mapper.queriesToJsonElement(queries, context.optionMapping ?: listOf())
        // On JsonNull the extract step finds no keys, so no result is saved or published.
        if (mappedData == JsonNull) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) need data mapping but no mapped result" }
            return JsonNull
        }
        return mappedData
    }

    /**
     * Needs a mapped object with a string "url" that ktor's Url can parse. searchParams may be one
     * name or an array of names, and each is looked up in the parsed query. For a query a=1&b=2
     * and searchParams ["a","c"], the result is {"a":"1"}, because names that are absent are left
     * out.
     */
    internal fun getQueryString(element: JsonElement) {
        val url = getString(element, "url")
        if (url == null) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) getQueryString but no url after mapped" }
            return
        }
        val urlResult = try {
            Url(url)
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) getQueryString but url is malformed: ${e.message}" }
            return
        }
        if (element is JsonObject) {
            val searchParam = element["searchParams"]
            val result = mutableMapOf<String, JsonPrimitive>()
            if (searchParam is JsonPrimitive && searchParam.isString) {
                // parameters[name] yields the first value when a name repeats.
                val value = urlResult.parameters[searchParam.content]
                value?.let {
                    result[searchParam.content] = JsonPrimitive(it)
                }
            }
            else if (searchParam is JsonArray) {
                searchParam.forEach { param ->
                    if (param is JsonPrimitive && param.isString) {
                        val value = urlResult.parameters[param.content]
                        value?.let {
                            result[param.content] = JsonPrimitive(it)
                        }
                    }
                }
            } else {
                // A missing, numeric or object searchParams leaves tempMappedData unset, so
                // nothing is saved or sent to the channel.
                DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) getQueryString but searchParam: $searchParam is not array or string after mapped" }
                return
            }
            // An empty object is still stored and published, since only null and JsonNull are
            // filtered later.
            context.tempMappedData = JsonObject(result)
        }
    }

    /**
     * Returns content only for string primitives; numbers, booleans and JsonNull count as absent.
     */
    private fun getString(element: JsonElement, key: String): String? {
        return if (element is JsonObject) {
            val x = element[key]
            if (x is JsonPrimitive && x.isString) {
                x.content
            } else null
        } else null
    }

    internal suspend fun publishEncodeDoneToTargetChannel() {
        // Publishes nothing when there is no result or channel name; the event name falls back to
        // the default, and the result goes under "data".
        val tempMappedData = context.tempMappedData ?: return
        if (context.channelName.isEmpty() || tempMappedData is JsonNull) {
            return
        }
        context.appGlobal.eventEmitter.publish(context.channelName,
            EventPayload(context.bindEncodeURIComponentAfterEvent ?: "ENCODE_URI_COMPONENT_AFTER", mapOf("data" to tempMappedData))
        )
    }

    /**
     * Runs even when the action produced no result, so the system channel still hears that the
     * step ran.
     */
    internal suspend fun publishEncodeURIcomponentDoneToSystemChannel() {
        publishRunAfterToSystemChannel(
            context,
            context.bindEncodeURIComponentAfterEvent ?: "ENCODE_URI_COMPONENT_AFTER",
            context.channelName
        )
    }

    internal suspend fun publishGetGetQueryStringDoneToSystemChannel() {
        publishRunAfterToSystemChannel(
            context,
            context.bindGetQueryStringAfterEvent ?: "GET_QUERY_STRING_AFTER",
            context.channelName
        )
    }

    internal suspend fun publishGetQueryStringDoneToTargetChannel() {

        // Same guard and payload shape as the encode publish, under the query-string event name.
        val tempMappedData = context.tempMappedData ?: return
        if (context.channelName.isEmpty() || tempMappedData is JsonNull) {
            return
        }
        context.appGlobal.eventEmitter.publish(context.channelName,
            EventPayload(context.bindGetQueryStringAfterEvent ?: "GET_QUERY_STRING_AFTER", mapOf("data" to tempMappedData))
        )
    }

    internal suspend fun publishReplaceLinkDoneToSystemChannel() {
        publishRunAfterToSystemChannel(
            context,
            context.bindReplaceLinkAfterEvent ?: "REPLACE_LINK_AFTER",
            context.channelName
        )
    }

    internal suspend fun publishReplaceLinkDoneToTargetChannel() {
        // The channel name is read once so the guard and the publish use the same value.
        val channelName = context.channelName
        val tempMappedData = context.tempMappedData ?: return
        if (channelName.isEmpty() || tempMappedData is JsonNull) {
            return
        }
        context.appGlobal.eventEmitter.publish(channelName,
            EventPayload(context.bindReplaceLinkAfterEvent ?: "REPLACE_LINK_AFTER", mapOf("data" to tempMappedData))
        )
    }

    /**
     * Compiles pattern as a Kotlin Regex, and replaceValue follows replacement syntax, so "$1"
     * refers to a group. For originLink "a-b", pattern "-" and replaceValue "_", the result is
     * "a_b". If pattern or replaceValue is missing, the origin link passes through unchanged.
     */
    internal fun replaceLink(element: JsonElement) {
        val originLink = getString(element, "originLink")
        val pattern = getString(element, "pattern")
        val replaceValue = getString(element, "replaceValue")

        if (originLink == null) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) replaceLink but no originLink after mapped" }
            return
        }
        if (pattern == null || replaceValue == null) {
            DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}), replaceLink: use originalLink cause pattern = $pattern, replaceValue = $replaceValue" }
            context.tempMappedData = JsonPrimitive(originLink)
            return
        }
        val replacedLink = try {
            originLink.replace(Regex(pattern), replaceValue)
        } catch (e: Exception) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) replaceLink failed with pattern = $pattern: ${e.message}" }
            return
        }
        context.tempMappedData = JsonPrimitive(replacedLink)
    }

    internal fun saveTempMappedDataToDataStore() {
        val tempMappedData = context.tempMappedData
        val targetPath = context.targetPath
        // Writes only when both a result and a target path exist.
        if (tempMappedData != null && targetPath != null) {
            context.appGlobal.innerDataStore.setData(targetPath, tempMappedData)
        }
    }

    override val channelName: String
        get() = context.channelName

    override fun clearEventSubscriber(channelName: String) {
        // Removes the listener from the channel before cancelling the subscribing job.
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, this.eventListener)
        eventSubscriberJob?.cancel()
        eventSubscriberJob = null
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter, channelName: String) {
        val listenEvents = mutableListOf<String>()
        // With no bound events nothing is subscribed and no job is started.
        if (!(context.bindEncodeURIComponentEvent != null || context.bindReplaceLinkEvent != null || context.bindGetQueryStringEvent != null)) return
        context.bindEncodeURIComponentEvent?.let {
            eventMap[it] = UrlParserEventType.ENCODE_URI_COMPONENT.name
            listenEvents.add(it)
        }
        context.bindReplaceLinkEvent?.let {
            eventMap[it] = UrlParserEventType.REPLACE_LINK.name
            listenEvents.add(it)
        }
        context.bindGetQueryStringEvent?.let {
            eventMap[it] = UrlParserEventType.GET_QUERY_STRING.name
            listenEvents.add(it)
        }
        eventSubscriberJob =  scope.launch {
            subscribeToEvents(eventEmitter, channelName, listenEvents, this@UrlParserStateMachine)
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}) dispatchEvent EventPayload = $event" }
        // An event type missing from eventMap, or not one of the three cases, ends the call with
        // nothing dispatched. ReplaceLink takes payload["data"], while the other two encode the
        // whole payload map.
        val value = when (UrlParserEventType.from(eventMap[event.type])) {
            UrlParserEventType.REPLACE_LINK -> {
                UrlParserEvent.ReplaceLink(encodeToJsonObject(event.payload["data"]))
            }
            UrlParserEventType.ENCODE_URI_COMPONENT -> {
                UrlParserEvent.EncodeUriComponent(encodeToJsonObject(event.payload))
            }
            UrlParserEventType.GET_QUERY_STRING -> {
                UrlParserEvent.GetQueryString(encodeToJsonObject(event.payload))
            }
            else -> null
        } ?: return
        dispatchEvent(value)
    }

    override suspend fun dispatchEvent(event: UrlParserEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}) dispatchEvent $event" }
        dispatch(event)
    }

    /**
     * Each event gets its own coroutine, so the emitter calling this listener does not wait for
     * the action to finish.
     */
    internal val eventListener: suspend (EventPayload) -> Unit = { event ->
        DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}) eventListener event = ${event}" }
        scope.launch {
            handleEventPayload(this@UrlParserStateMachine, event)
        }
    }

    init {
        spec {
            // Subscribe to the bound events, then move to Ready
            inState<UrlParserState.Initializing> {
                // Subscribing happens on entering Initializing; the state is then replaced with
                // Ready.
                onEnter {
                    setupEventSubscriber(context.appGlobal.eventEmitter, channelName)
                    it.override { UrlParserState.Ready }
                }
            }

            inState<UrlParserState.Ready> {
                // CANCEL_PREVIOUS cancels a running handler of the same event type when a new one
                // arrives, while the mutex keeps handlers of different types from overlapping.
                on<UrlParserEvent.EncodeUriComponent>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    actionMutex.withLock {
                        // Order matters: map, compute, save, publish to the channel, announce on
                        // the system channel, clear. The state itself never changes.
                        val mappedData = getMappedData(event.dp)
                        encodeURIcomponent(mappedData)
                        saveTempMappedDataToDataStore()
                        publishEncodeDoneToTargetChannel()
                        publishEncodeURIcomponentDoneToSystemChannel()
                        clearTempMappedData()
                        state.noChange()
                    }
                }

                on <UrlParserEvent.ReplaceLink>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    actionMutex.withLock {
                        val mappedData = getMappedData(event.dp)
                        replaceLink(mappedData)
                        saveTempMappedDataToDataStore()
                        publishReplaceLinkDoneToTargetChannel()
                        publishReplaceLinkDoneToSystemChannel()
                        clearTempMappedData()
                        state.noChange()
                    }
                }

                on <UrlParserEvent.GetQueryString>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state ->
                    actionMutex.withLock {
                        val mappedData = getMappedData(event.dp)
                        getQueryString(mappedData)
                        saveTempMappedDataToDataStore()
                        publishGetQueryStringDoneToTargetChannel()
                        publishGetGetQueryStringDoneToSystemChannel()
                        clearTempMappedData()
                        state.noChange()
                    }
                }
            }
        }
    }
}
