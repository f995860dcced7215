/*
 * Runs a cookie handler as a state machine that reads or writes one cookie for the app domain
 * whenever one of its bound events arrives on its channel. Entering Initializing subscribes to the
 * bound event names and then moves to Ready, where GetCookie and SetCookie each run a fixed
 * pipeline. That pipeline maps the event data into context.tempMappedData, derives
 * context.targetPath, reads or writes the cookie, copies the value into the inner data store,
 * publishes an "after" event on the same channel and finally clears tempMappedData. All steps
 * share that context scratch state, so their order matters.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.cookiehandler.CookieData
import com.quasatra.app.morpheus.machine.cookiehandler.CookieHandlerEvent
import com.quasatra.app.morpheus.machine.cookiehandler.CookieHandlerEventType
import com.quasatra.app.morpheus.machine.cookiehandler.CookieHandlerState
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class CookieHandlerStateMachine(
    internal val context: CookieHandlerContext,
    private val cookieEditor: CookieMachineStorageEditor,
    private val scope: CoroutineScope,
    initialState: CookieHandlerState
) : DCStateMachine<CookieHandlerState, CookieHandlerEvent>(initialState) {
    /**
     * Holds the coroutine started by setupEventSubscriber, so that clearEventSubscriber can cancel
     * it.
     */
    private var eventSubscriberJob: Job? = null
    private val mapper: JsonPathMapper = context.appGlobal.mapper
    // bound event name -> CookieHandlerEventType name
    private val eventMap = mutableMapOf<String, String>()

    override val channelName: String
        get() = context.channelName

    /**
     * Receives raw payloads from the event emitter and hands them to dispatchEvent(EventPayload)
     * in a new coroutine on scope, so the emitter does not wait for the cookie work to finish.
     */
    private val eventListener: (eventPayload: EventPayload) -> Unit = { eventPayload: EventPayload ->
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] CookieHandlerMachine (${context.id}) eventListener event = $eventPayload"
        }

        scope.launch {
            dispatchEvent(eventPayload)
        }
    }

    init {
        spec {
            inState<CookieHandlerState.Initializing> {
                // Subscribes before switching to Ready, so bound events are mapped in eventMap by
                // the time the machine can handle GetCookie or SetCookie.
                onEnter {
                    setupEventSubscriber(context.appGlobal.eventEmitter, channelName)

                    it.override { CookieHandlerState.Ready }
                }
            }

            inState<CookieHandlerState.Ready> {
                // CANCEL_PREVIOUS stops an unfinished run when a new GetCookie arrives; each step
                // reads what the step before it left in context.
                on<CookieHandlerEvent.GetCookie>(ExecutionPolicy.CANCEL_PREVIOUS) { event: CookieHandlerEvent.GetCookie, state: State<CookieHandlerState.Ready> ->
                    setTempMappedData(event)
                    setTargetPath()
                    getCookieValue()
                    // Runs after getCookieValue, so the stored value is the cookie read from the
                    // domain when one exists, and otherwise the value that came from the mapping.
                    saveCookieValueToDataStore()
                    publishGetCookieDoneToTargetChannel()
                    // Clearing here means later events start from null unless setTempMappedData
                    // decodes fresh data.
                    clearTempData()

                    // The cookie work only has side effects, so the machine stays in Ready.
                    state.noChange()
                }

                on<CookieHandlerEvent.SetCookie>(ExecutionPolicy.CANCEL_PREVIOUS) { event: CookieHandlerEvent.SetCookie, state: State<CookieHandlerState.Ready> ->
                    setTempMappedData(event)
                    setTargetPath()
                    // Writes the cookie before saving and publishing, so the data store and the
                    // "after" event both carry the value that was sent to the cookie editor.
                    setCookieValue()
                    saveCookieValueToDataStore()
                    publishSetCookieDoneToTargetChannel()
                    clearTempData()

                    state.noChange()
                }
            }
        }
    }

    private fun clearTempData() {
        context.tempMappedData = null
    }

    private suspend fun getCookieValue() {
        if (null == context.tempMappedData) return
        // A mapping without a key means there is no cookie name, so nothing is read.
        val name = context.tempMappedData!!.key ?: return
        val domain = context.appGlobal.domain
        val value = cookieEditor.getCookie(domain, name)

        // A missing cookie keeps any value already in the mapped data instead of setting it to
        // null.
        if (null != value) {
            context.tempMappedData = context.tempMappedData?.copy(value = value)
        }
    }

    private suspend fun publishGetCookieDoneToTargetChannel() {
        val cookieData = context.tempMappedData ?: return
        context.appGlobal.eventEmitter.publish(
            context.channelName,
            EventPayload(
                type = context.bindGetCookieAfterEvent ?: "GET_COOKIE_AFTER",
                payload = json.encodeToJsonElement(CookieData.serializer(), cookieData).jsonObject
            )
        )
    }

    private suspend fun publishSetCookieDoneToTargetChannel() {
        val cookieData = context.tempMappedData ?: return
        context.appGlobal.eventEmitter.publish(
            context.channelName,
            EventPayload(
                type = context.bindSetCookieAfterEvent ?: "SET_COOKIE_AFTER",
                payload = json.encodeToJsonElement(CookieData.serializer(), cookieData).jsonObject
            )
        )
    }

    private fun saveCookieValueToDataStore() {
        if (null == context.tempMappedData) return

        // The strings "true" and "false" are stored as Booleans; any other text, such as "1" or
        // "TRUE", is stored as the original string.
        val value = context.tempMappedData!!.value?.toBooleanStrictOrNull() ?: context.tempMappedData!!.value

        if (null != context.targetPath && null != value) {
            context.appGlobal.innerDataStore.setData(context.targetPath!!, value)
        }
    }

    private suspend fun setCookieValue() {
        if (null == context.tempMappedData) return
        val name = context.tempMappedData!!.key ?: return
        val value = context.tempMappedData!!.value ?: return
        // The key, value and minutes must all be present for a cookie to be written; minutes text
        // that is not a number, such as "abc", reaches setCookie as null.
        val minutes = context.tempMappedData!!.minutes ?: return

        cookieEditor.setCookie(context.appGlobal.domain, name, value, minutes.toDoubleOrNull())
    }

    private fun setTargetPath() {
        // For example, root "app", dataStorePath "user" and key "sid" give "app.user.sid"; with
        // root "app", an empty dataStorePath and no key, the result is just "app".
        val path = StringBuilder().apply {
            if (!context.rootDataStorePath.isNullOrEmpty()) {
                append(context.rootDataStorePath)
            }

            // without a root path, a relative data store path leaves the target path untouched
            if (context.rootDataStorePath.isNullOrEmpty() && context.dataStorePath.isNotEmpty()) {
                // Because apply is inline, this return leaves setTargetPath itself and skips the
                // assignment below.
                return
            }

            if (context.dataStorePath.isNotEmpty()) {
                append(".").append(context.dataStorePath)
            }

            if (null != context.tempMappedData && null != context.tempMappedData!!.key) {
                append(".").append(context.tempMappedData!!.key)
            }

        }.toString()

        context.targetPath = path
    }

    private suspend fun setTempMappedData(event: CookieHandlerEvent) {
        // With no mapping configured, tempMappedData stays as it is, which is null after
        // clearTempData, so the later steps do nothing.
        if (null == context.optionMapping) return

        val eventInputData = when (event) {
            is CookieHandlerEvent.GetCookie -> {
                event.dp
            }

            is CookieHandlerEvent.SetCookie -> {
                event.dp
            }
        }

        // The mapping queries can refer to the event data as $dp and to the whole data store as
        // $ds.
        val mappingData = mapOf(
            "\$dp" to eventInputData,
            "\$ds" to context.appGlobal.dataStoreV2.data
        )

        val mappedData = mapper.queriesToJsonElement(JsonObject(mappingData), context.optionMapping!!)

        context.tempMappedData = try {
            json.decodeFromJsonElement(CookieData.serializer(), mappedData)
        } catch (e: Throwable) {
            DCLogger.log(LogLevel.Error) { "[KERNEL] setTempMappedData error = $e" }
            null
        }
    }

    override suspend fun dispatchEvent(event: CookieHandlerEvent) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] CookieHandlerMachine (${context.id}) dispatchEvent $event"
        }

        dispatch(event)
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] CookieHandlerMachine (${context.id}) dispatchEvent EventPayload = $event"
        }

        // Translates the incoming event name through eventMap into a cookie event; names that lead
        // to neither type are ignored.
        when (CookieHandlerEventType.from(eventMap[event.type])) {
            CookieHandlerEventType.GET_COOKIE -> {
                // GetCookie passes the whole payload on as its data, whereas SetCookie below
                // passes only the "data" field.
                dispatchEvent(CookieHandlerEvent.GetCookie(event.payload.toJsonElement()))
            }

            CookieHandlerEventType.SET_COOKIE -> {
                dispatchEvent(CookieHandlerEvent.SetCookie(event.payload["data"].toJsonElement()))
            }

            else -> {}
        }
    }

    override fun clearEventSubscriber(channelName: String) {
        // Removes the listener and cancels the subscription coroutine, so no further bound events
        // reach this machine.
        context.appGlobal.eventEmitter.unsubscribeWithChannel(channelName, eventListener)
        eventSubscriberJob?.cancel()
        eventSubscriberJob = null
    }

    override fun setupEventSubscriber(
        eventEmitter: IEventEmitter, channelName: String
    ) {
        val events = mutableListOf<String>()
        // With no bound event names there is nothing to listen for, so eventMap stays empty and no
        // coroutine is started.
        if (context.bindGetCookieEvent == null && context.bindSetCookieEvent == null) {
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

        // subscribeEvents is given this machine together with the collected names, so the
        // subscription covers only the events bound here.
        eventSubscriberJob = scope.launch {
            subscribeEvents(eventEmitter, channelName, events, this@CookieHandlerStateMachine)
        }
    }
}
