/*
 * Runs three link operations (encoding a link as a URI component, regex replacement in a link, and
 * reading query parameters from a url), each triggered by an event name configured in the context.
 * Incoming channel events go through eventListener and dispatchEvent, which turn them into
 * UrlParserEvent values for the FlowRedux spec. In Ready, each handler maps the payload through
 * the context's option mapping and writes its result into context.tempMappedData. It then saves
 * that result to targetPath, publishes it to the target channel, announces completion on the
 * system channel, and clears it. The mutex keeps handlers from interleaving on that single shared
 * result slot.
 */
package com.quasatra.app.morpheus.machine.urlparser

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import io.ktor.http.encodeURLQueryComponent
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

/**
 * ## State machine that encodes links, replaces parts of links and reads query parameters on bound events
 */
class UrlParserStateMachine(
    internal val context: UrlParserContext,
    private val scope: CoroutineScope,
    initialState: UrlParserState
    ): FlowReduxStateMachine<UrlParserState, UrlParserEvent>(initialState),
    DCEventSubscriber<UrlParserEvent> {

  /**
   * Maps each configured bind event name to an internal operation name; filled by
   * setupEventSubscriber and read by dispatchEvent. If two bind names are equal, the later
   * assignment in setupEventSubscriber wins (query string over replace link over encode).
   */
  private val eventMap = mutableMapOf<String, String>()

  /**
   * Serializes the three handlers, which all write, read and then clear context.tempMappedData;
   * without it one handler could publish or clear another handler's result midway.
   */
  private val tempMappedDataMutex = Mutex()

  /**
   * Kept as one instance so the same listener object is given to subscribeWithChannel and
   * unsubscribeWithChannel. It returns at once and dispatches on scope, so handling is
   * asynchronous to the emitter.
   */
  private val eventListener = { event: EventPayload ->
    DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}) eventListener event = $event" }
    scope.launch {
      dispatchEvent(event)
    }
    Unit
  }

  init {
    spec {
      inState<UrlParserState.Initializing> {
        // Subscribes before switching to Ready; only Ready declares handlers, so UrlParserEvents
        // dispatched while still Initializing reach no handler.
        onEnter { state ->
          this@UrlParserStateMachine.setupEventSubscriber(context.appGlobal.eventEmitter)
          state.override { UrlParserState.Ready }
        }
      }
      inState<UrlParserState.Ready> {
        // CANCEL_PREVIOUS lets a newer event of the same type cancel a still-running handler. The
        // order is: compute, save, publish, then clear. If the computation leaves tempMappedData
        // null, the save and the target publish skip, but the system-channel notice is still sent.
        on<UrlParserEvent.EncodeUriComponent>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state -> tempMappedDataMutex.withLock {
          encodeURIcomponent(getMappedData(event.dp))
          saveTempMappedDataToDataStore()
          publishEncodeDoneToTargetChannel()
          publishEncodeURIcomponentDoneToSystemChannel()
          clearTempMappedData()
          state.noChange()
          }
        }

        on<UrlParserEvent.ReplaceLink>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state -> tempMappedDataMutex.withLock {
          replaceLink(getMappedData(event.dp))
          saveTempMappedDataToDataStore()
          publishReplaceLinkDoneToTargetChannel()
          publishReplaceLinkDoneToSystemChannel()
          clearTempMappedData()
          state.noChange()
          }
        }

        on<UrlParserEvent.GetQueryString>(ExecutionPolicy.CANCEL_PREVIOUS) { event, state -> tempMappedDataMutex.withLock {
          getQueryString(getMappedData(event.dp))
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

  private fun clearTempMappedData() {
    context.tempMappedData = null
  }


  /**
   * Serializes any payload with the json instance's module; results that are not objects
   * (primitive, array, null) and serialization errors both become an empty object, so handlers
   * receive empty input instead of failing.
   */
  private fun Any?.encodeToJsonObject(): JsonObject {
    return try {
      val jsonElement = json.encodeToJsonElement(json.serializersModule.serializer(), this)
      if (jsonElement is JsonObject) {
        jsonElement
      } else {
        JsonObject(emptyMap())
      }
    } catch (e: Throwable) {
      JsonObject(emptyMap())
    }
  }

  /**
   * A missing or non-string "link" leaves tempMappedData as cleared, so nothing is saved or
   * published to the target channel.
   */
  private fun encodeURIcomponent(j: JsonElement) {
    j.getString(key = "link")?.let{
      // Encodes as a URI component, so "a b&c" becomes "a%20b%26c".
      it.encodeURLQueryComponent(encodeFull = true)?.let {
        context.tempMappedData = JsonPrimitive(it)
      }
    }
  }

  /**
   * Builds the mapping input {"$dp": payload, "$ds": current data store} and runs the
   * optionMapping queries on it, using an empty query list when optionMapping is null. A JsonNull
   * result is logged but still returned, and getString then yields null for every key.
   */
  private fun getMappedData(dp: JsonObject): JsonElement {
    val dataStore = context.appGlobal.dataStore
    val data = JsonObject(mapOf(
      "\$dp" to dp,
      "\$ds" to dataStore.data
    ))
    return context.appGlobal.mapper.queriesToJsonElement(from = data, to = context.optionMapping?: listOf()).apply {
      if (this == JsonNull)
        DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) need data mapping but no mapped result" }
    }
  }

  private fun getQueryString(j: JsonElement) {
    // A malformed url (such as a bad port) counts as no url.
    val url = j.getString(key = "url")?.let {
      runCatching { io.ktor.http.Url(it) }.getOrNull()
    }
    if (url == null) {
      DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) getQueryString but no url after mapped" }
      return
    }
    when (j) {
      is JsonObject -> {
        val searchParams = j["searchParams"]
        val tempHttpDataObject = mutableMapOf<String, JsonElement>()
        // A single string name gives at most one entry. If no requested name is present, an empty
        // object is still stored, saved and published, because it is not null.
        if (searchParams is JsonPrimitive && searchParams.isString) {
          url.parameters[searchParams.content]?.let { content ->
            tempHttpDataObject[searchParams.content] = JsonPrimitive(content)
          }
        }  else if (searchParams is JsonArray) {
          searchParams.forEach { param ->
            if (param is JsonPrimitive) {
              if (param.isString) {
                url.parameters[param.content]?.let { content ->
                  tempHttpDataObject[param.content] = JsonPrimitive(content)
                }
              }
            }
          }
        } else {
          // Returning here leaves tempMappedData null, so no result is saved or sent to the target
          // channel.
          DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) getQueryString but searchParam: ${searchParams} is not array or string after mapped" }
          return
        }
        context.tempMappedData = JsonObject(tempHttpDataObject)
      }
      else -> Unit
    }
  }

  /**
   * Yields a value only for a string primitive under key on an object; numbers, booleans,
   * JsonNull, nested values and receivers that are not objects all give null.
   */
  private fun JsonElement.getString(key: String): String? {
    return when (this) {
      is JsonObject -> {
        val value = this[key]
        if (value is JsonPrimitive && value.isString) {
          value.content
        } else {
          null
        }
      }
      else -> null
    }
  }

  /**
   * All three target publishers skip when there is no result, no channel name, or a JsonNull
   * result. They send the result under "data" with the configured after-event name or its default.
   */
  private suspend fun publishEncodeDoneToTargetChannel() {
    val data = context.tempMappedData?: return
    if (context.channelName.isEmpty()) return
    if (data is JsonNull) return
    context.appGlobal.eventEmitter.publish(
      channel = context.channelName,
      event = EventPayload(
        type = context.bindEncodeURIComponentAfterEvent?: "ENCODE_URI_COMPONENT_AFTER",
        payload = mapOf("data" to data)
      )
    )
  }

  /**
   * Sent whatever the outcome, since it passes only the context, event name and channel, not the
   * result.
   */
  private suspend fun publishEncodeURIcomponentDoneToSystemChannel() {
    publishRunAfterToSystemChannel(
      context = context,
      event = context.bindEncodeURIComponentAfterEvent?: "ENCODE_URI_COMPONENT_AFTER",
      channel = context.channelName
    )
  }

  private suspend fun publishGetGetQueryStringDoneToSystemChannel() {
    publishRunAfterToSystemChannel(
      context = context,
      event = context.bindGetQueryStringAfterEvent?: "GET_QUERY_STRING_AFTER",
      channel = context.channelName
    )
  }

  private suspend fun publishGetQueryStringDoneToTargetChannel() {
    val data = context.tempMappedData?: return
    if (context.channelName.isEmpty()) return
    if (data is JsonNull) return
    context.appGlobal.eventEmitter.publish(
      channel = context.channelName,
      event = EventPayload(
        type = context.bindGetQueryStringAfterEvent?: "GET_QUERY_STRING_AFTER",
        payload = mapOf("data" to data)
      )
    )
  }

  private suspend fun publishReplaceLinkDoneToSystemChannel() {
    publishRunAfterToSystemChannel(
      context = context,
      event = context.bindReplaceLinkAfterEvent?: "REPLACE_LINK_AFTER",
      channel = context.channelName
    )
  }

  private suspend fun publishReplaceLinkDoneToTargetChannel() {
    val data = context.tempMappedData?: return
    if (context.channelName.isEmpty()) return
    if (data is JsonNull) return
    context.appGlobal.eventEmitter.publish(
      channel = context.channelName,
      event = EventPayload(
        type = context.bindReplaceLinkAfterEvent?: "REPLACE_LINK_AFTER",
        payload = mapOf("data" to data)
      )
    )
  }



  private fun replaceLink(j: JsonElement) {
    val originLink = j.getString(key = "originLink")
    val pattern = j.getString(key = "pattern")
    val replaceValue = j.getString(key = "replaceValue")
    if (originLink == null) {
      DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) replaceLink but no originLink after mapped" }
      return
    }

    if (pattern == null || replaceValue == null) {
      DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}), replaceLink: use originalLink cause pattern = $pattern, replaceValue = $replaceValue" }
      context.tempMappedData = JsonPrimitive(originLink)
      return
    }
    val targetLink = try {
      Pattern.compile(pattern).matcher(originLink).replaceAll(replaceValue)
    } catch (e: Exception) {
      DCLogger.log(LogLevel.Error) { "[KERNEL] UrlParserMachine (${context.id}) replaceLink failed: ${e.message}" }
      return
    }
    context.tempMappedData = JsonPrimitive(targetLink)
  }

  /**
   * Writes only when both a result and a targetPath exist; otherwise the store is left untouched.
   */
  private fun saveTempMappedDataToDataStore() {
    val data = context.tempMappedData
    val targetPath = context.targetPath
    if (data != null && targetPath != null) {
      context.appGlobal.innerDataStore.setData(targetPath, data)
    }
  }

  /**
   * Removes the same eventListener instance that setupEventSubscriber registered on this channel.
   */
  override fun clearEventSubscriber() {
    context.appGlobal.eventEmitter.unsubscribeWithChannel(
      channel = channelName,
      listener = eventListener
    )
  }

  override val channelName: String
    get() = context.channelName

  /**
   * When none of the three bind events is configured, nothing is subscribed and eventMap stays
   * empty. The subscription is launched on scope, so it may complete after the machine has reached
   * Ready.
   */
  override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
    val eventList = mutableListOf<String>()
    if (context.bindEncodeURIComponentEvent == null && context.bindReplaceLinkEvent == null && context.bindGetQueryStringEvent == null) {
      return
    }

    context.bindEncodeURIComponentEvent?.let {
      eventMap[it] = "ENCODE_URI_COMPONENT"
      eventList.add(it)
    }
    context.bindReplaceLinkEvent?.let {
      eventMap[it] = "REPLACE_LINK"
      eventList.add(it)
    }
    context.bindGetQueryStringEvent?.let {
      eventMap[it] = "GET_QUERY_STRING"
      eventList.add(it)
    }
    scope.launch {
      val eventSubscribeOptions = SubscribeOption(targetEvents = eventList, from = channelName)
      eventEmitter.subscribeWithChannel(channelName, eventSubscribeOptions, eventListener)
    }
  }

  /**
   * Translates the event type through eventMap. ReplaceLink takes only the payload's "data" entry,
   * while the other two take the whole payload, so the mapping queries see different $dp shapes.
   * Unmapped types produce no event.
   */
  override suspend fun dispatchEvent(eventData: EventPayload) {
    DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}) dispatchEvent EventPayload = $eventData" }
    val stateEvent =
      when(UrlParserEventType.from(eventMap[eventData.type])) {
        UrlParserEventType.ENCODE_URI_COMPONENT -> {
          UrlParserEvent.EncodeUriComponent(eventData.payload.encodeToJsonObject())
        }
        UrlParserEventType.REPLACE_LINK -> {
          UrlParserEvent.ReplaceLink(eventData.payload.get("data").encodeToJsonObject())
        }
        UrlParserEventType.GET_QUERY_STRING -> {
          UrlParserEvent.GetQueryString(eventData.payload.encodeToJsonObject())
        }
        else -> {
          null
        }
      }
      stateEvent?.let {
        dispatchEvent(it)
      }
    }

  /**
   * Hands the event to FlowRedux; it is handled only while the state is Ready.
   */
  override suspend fun dispatchEvent(event: UrlParserEvent) {
    DCLogger.log(LogLevel.Info) { "[KERNEL] UrlParserMachine (${context.id}) dispatchEvent $event" }
    dispatch(event)
  }
}
