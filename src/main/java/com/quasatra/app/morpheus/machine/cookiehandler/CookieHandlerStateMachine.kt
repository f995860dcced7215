/*
 * Connects an event-bus channel to a cookie store. Incoming payloads become GetCookie or SetCookie
 * events. Each event's payload and the data store are mapped through JSON-path queries into a
 * CookieData, the cookie is read or written, and the value is mirrored into the inner data store.
 * A completion event is then published on the same channel. The steps share context.tempMappedData
 * and context.targetPath, so each handler runs them in a fixed order and clears the temp data at
 * the end.
 */
package com.quasatra.app.morpheus.machine.cookiehandler

import com.quasatra.app.morpheus.CookieStore
import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCEventSubscriber
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload

import dw.t_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

import m2.b_2
import m2.c_2
import m2.f_2
import m2.h

class CookieHandlerStateMachine constructor(
    internal val context: CookieHandlerContext,
    private val cookieStore: CookieStore,
    private val scope: CoroutineScope,
    initialState: CookieHandlerState,
): c_2<CookieHandlerState, CookieHandlerEvent>(
    initialState
), DCEventSubscriber<CookieHandlerEvent> {
    private val mapper: JsonPathMapper = context.appGlobal.mapper
    /**
     * Filled by setupEventSubscriber and read by dispatchEvent(EventPayload); an event type with
     * no entry looks up null and is ignored.
     */
    private val eventMap = mutableMapOf<String, String>()  /* action -> event  */

    /**
     * The same lambda instance is passed to subscribeWithChannel and unsubscribeWithChannel. Each
     * call launches a coroutine, so the emitter's callback returns without waiting for the machine
     * to process the event.
     */
    internal val eventListener: ((EventPayload) -> Unit) = { it ->
        DCLogger.log(LogLevel.Info) {"[KERNEL] CookieHandlerMachine (${context.id}) eventListener event = $it" }
        scope.launch {
            dispatchEvent(event = it)
        }
    }

    init {
        spec {
            // The Initializing block subscribes to the channel, then produces
            // CookieHandlerState.Ready.
            a(CookieHandlerState.Initializing::class) {
                b{
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    h.a{
                        CookieHandlerState.Ready
                    }
                }
            }
            a(CookieHandlerState.Ready::class) {
                a(CookieHandlerEvent.GetCookie::class, b_2.CANCEL_PREVIOUS) { event, currentState ->
                    setTempMappedData(event)
                    setTargetPath()
                    getCookieValue()
                    saveCookieValueToDataStore()
                    publishGetCookieDoneToTargetChannel()
                    clearTempData()
                    f_2.a
                }
                a(CookieHandlerEvent.SetCookie::class, b_2.CANCEL_PREVIOUS) { event, currentState ->
                    setTempMappedData(event)
                    setTargetPath()
                    setCookieValue()
                    saveCookieValueToDataStore()
                    publishSetCookieDoneToTargetChannel()
                    clearTempData()
                    f_2.a
                }
            }
        }
    }

    // region addition method
    internal fun clearTempData() {
        context.tempMappedData = null
    }

    internal suspend fun getCookieValue() {
        // When the store returns null, the value already mapped from the payload, if any, is kept.
        val tempMappedData = context.tempMappedData ?: return
        val key = tempMappedData.key ?: return
        val value =  cookieStore.getCookie(context.appGlobal.domain, key)
        value?.let {
            context.tempMappedData = context.tempMappedData?.copy(value = it)
        }
    }

    internal suspend fun publishGetCookieDoneToTargetChannel() {
        val data = context.tempMappedData?:return
        context.appGlobal.eventEmitter.publish(context.channelName,
            EventPayload(
                context.bindGetCookieAfterEvent?:"GET_COOKIE_AFTER",
                json.encodeToJsonElement(CookieData.serializer(), data).jsonObject
            )
        )
    }

    internal suspend fun publishSetCookieDoneToTargetChannel() {
        val data = context.tempMappedData?:return
        context.appGlobal.eventEmitter.publish(context.channelName,
            EventPayload(
                context.bindSetCookieAfterEvent?:"SET_COOKIE_AFTER",
                json.encodeToJsonElement(CookieData.serializer(), data).jsonObject
            )
        )
    }

    internal  fun saveCookieValueToDataStore() {
        val value = context.tempMappedData?:return
        // Only the exact strings "true" and "false" become Booleans. For example, "false" is
        // stored as false, while "42" or "TRUE" is stored as the original string. A null value
        // writes nothing.
        val realValue = when(value.value) {
            "true" -> {
                true
            }
            "false" -> {
                false
            }
            else ->{
                null
            }
        }
        val data = realValue ?: value.value
        val path = context.targetPath ?: return
        if(data!= null) {
            context.appGlobal.innerDataStore.setData(path, data)
        }
    }

    internal suspend fun setCookieValue() {
        val data = context.tempMappedData?:return
        val key = data.key ?:return
        val value = data.value?:return
        // Key, value and minutes are all required; if any is null, the cookie is not set, but the
        // handler still saves and publishes the mapped data.
        val minutes = data.minutes ?:return
        cookieStore.setCookie(context.appGlobal.domain,key, value, t_2.e(minutes))
    }

    internal fun setTargetPath() {
        // Worked paths: root "user", dataStorePath "cookie", key "token" gives
        // "user.cookie.token". Root "user" with an empty dataStorePath gives "user.token". No root
        // and an empty dataStorePath gives ".token", with a leading dot.
        var rootPath = context.rootDataStorePath ?: ""
        // Without a root path, a non-empty data store path leaves the target path unchanged
        if(rootPath.isNullOrEmpty() && (context.dataStorePath.length > 0)) {
            return
        }

        if(context.dataStorePath.length > 0 ) {
            rootPath += ".${context.dataStorePath}"
        }
        context.tempMappedData?.key?.let {
            rootPath += ".$it"
        }
        context.targetPath = rootPath
    }

    internal fun setTempMappedData(event: CookieHandlerEvent) {
        // Without optionMapping, tempMappedData is left as it is; after a previous clearTempData
        // that is null, so the remaining steps do nothing.
        val option = context.optionMapping?:return
        val dp = when (event) {
            is CookieHandlerEvent.GetCookie -> event.dp
            is CookieHandlerEvent.SetCookie -> event.dp
        }
        // The queries see the event payload under "$dp" and the current data store contents under
        // "$ds".
        val mapped = mapper
            .queriesToJsonElement(
                values = JsonObject(mapOf(
                    "\$dp" to dp,
                    "\$ds" to context.appGlobal.dataStore.data
                )),
                queries = option
            )
        // A decode failure is logged and leaves null, so the rest of the handler's steps skip
        // their work.
        context.tempMappedData = try {
            json.decodeFromJsonElement(CookieData.serializer(), mapped)
        } catch (throwable: Throwable) {
            DCLogger.log(LogLevel.Error) {"[KERNEL] setTempMappedData error = $throwable" }
            null
        }
    }

    // endregion addtion method

    // region EventSubscriber

    override val channelName: String get() {
        return context.channelName
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val events = mutableListOf<String>()
        // With neither event bound, eventMap stays empty and nothing is subscribed, so no payload
        // ever reaches the machine.
        if(context.bindGetCookieEvent == null && context.bindSetCookieEvent == null) {
            return
        }

        context.bindGetCookieEvent?.let {
            eventMap[it] = "GET_COOKIE"
            events.add(it)
        }
        context.bindSetCookieEvent?.let {
            eventMap[it] = "SET_COOKIE"
            events.add(it)
        }

        // Subscription happens in a launched coroutine, so it may not be active yet when this
        // method returns.
        scope.launch {
            eventEmitter.subscribeWithChannel(
                channel = channelName,
                option = SubscribeOption(
                    events = events,
                    subscriberName = channelName
                ),
                handler = eventListener
            )
        }

    }

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] CookieHandlerMachine (${context.id}) dispatchEvent EventPayload = $event" }
        // GET_COOKIE passes the whole payload as dp, but SET_COOKIE passes only its "data" field.
        // Any other type falls to the else branch and is dropped.
        when(CookieHandlerEventType.from(eventMap[event.type])){
            CookieHandlerEventType.GET_COOKIE -> {
                dispatchEvent(CookieHandlerEvent.GetCookie(event.payload.toJsonElement()))
            }
            CookieHandlerEventType.SET_COOKIE -> {
                dispatchEvent(CookieHandlerEvent.SetCookie(event.payload["data"].toJsonElement()))
            }
            else -> null
        }
    }

    override suspend fun dispatchEvent(event: CookieHandlerEvent){
        DCLogger.log(LogLevel.Info) { "[KERNEL] CookieHandlerMachine (${context.id}) dispatchEvent $event" }
        // The inherited dispatch routes the event to the handler registered for the current state.
        dispatch(event)
    }

    // endregion EventSubscriber
}
