/*
 * Turns a bound incoming event into a Unix timestamp in milliseconds, stores it and publishes it.
 * On entering Initializing the machine subscribes to its channel and moves straight to Ready. In
 * Ready, each GetUnixTimestamp reads the clock, writes the value to the inner data store at
 * targetPath, publishes it on the context's channel, then publishes a run-after event to the
 * system channel. Incoming payloads reach eventListener, which launches dispatchEvent, and
 * eventMap translates the bound event type into the internal action before the typed event is
 * dispatched.
 */
package com.quasatra.app.morpheus.machine.processorunit.datetime

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.machine.infra.publishRunAfterToSystemChannel
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.model.EventPayload
import com.freeletics.flowredux.dsl.ExecutionPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

/**
 * DateTimeHandler 状态机:获取 Unix 时间戳,保存到数据源,并发布到目标通道和系统通道
 */
class DateTimeHandlerStateMachine(
    private val context: DateTimeHandlerContext,
    private val scope: CoroutineScope,
    currentState: DateTimeHandlerState
) : DCStateMachine<DateTimeHandlerState, DateTimeHandlerEvent>(currentState) {
    /**
     * Each payload is handled in a new coroutine on scope, so the listener returns without waiting
     * for the state machine to process it.
     */
    private val eventListener: suspend (payload: EventPayload) -> Unit = { it ->
        DCLogger.log(LogLevel.Info) { "[KERNEL] DateTimeHandlerStateMachine (${context.id}) eventListener event = $it" }
        scope.launch {
            dispatchEvent(it)
        }
    }
    private var eventSubscriberJob: Job? = null
    /**
     * Maps the configured bind event name to the internal action string. It is filled only in
     * setupEventSubscriber, so with no bind event it stays empty and every payload is ignored.
     */
    private val eventMap: MutableMap<String, String> = mutableMapOf()

    /**
     * A serialization failure, or a value that encodes to a non-object such as a number, list or
     * null, yields an empty JsonObject instead of throwing.
     */
    private fun encodeToJsonObject(value: Any?): JsonObject {
        return runCatching {
            when (val element = json.encodeToJsonElement(json.serializersModule.serializer<Any>().nullable, value)) {
                is JsonObject -> element
                else -> JsonObject(emptyMap())
            }
        }.getOrElse { JsonObject(emptyMap()) }
    }

    private fun getUnixTimeStamp(): Long {
        val now = Clock.System.now()
        // Milliseconds, not seconds: 1.5 s after the epoch gives 1500.
        val timestamp = now.toEpochMilliseconds()
        return timestamp
    }

    /**
     * The event name falls back to the same default as the target-channel publish when no bound
     * after-event is configured.
     */
    private suspend fun publishGetUnixTimeStampToSystemChannel(unixTimestamp: Long) {
        publishRunAfterToSystemChannel(
            context = context,
            eventName = context.bindGetUnixTimeStampAfterEvent ?: "GET_UNIX_TIMESTAMP_AFTER",
            sourceKey = context.channelName
        )
    }

    private suspend fun publishUnixTimeStampToTargetChannel(unixTimestamp: Long) {
        // An empty channel name means nothing is published here.
        if (context.channelName.isNotEmpty()) {
            context.appGlobal.eventEmitter.publish(
                channel = context.channelName,
                payload = EventPayload(
                    type = context.bindGetUnixTimeStampAfterEvent ?: "GET_UNIX_TIMESTAMP_AFTER",
                    payload = mapOf("data" to unixTimestamp),
                )
            )
        }
    }

    private fun saveUnixTimeToDataStore(unixTimestamp: Long) {
        // A null or empty targetPath skips storing, which is what makes the !! below hold.
        if (!context.targetPath.isNullOrEmpty()) {
            // 将结果存储到变量池中
            context.appGlobal.innerDataStore.setData(context.targetPath!!, unixTimestamp)
        }
    }

    init {
        spec {
            inState<DateTimeHandlerState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter, channelName)
                    // Subscription is requested before moving to Ready, and Ready is entered
                    // without waiting for it to finish.
                    state.override { DateTimeHandlerState.Ready }
                }
            }
            inState<DateTimeHandlerState.Ready> {
                // CANCEL_PREVIOUS: a new request cancels a handler still running for the previous
                // one, so a cancelled run may have stored a value without publishing it.
                on<DateTimeHandlerEvent.GetUnixTimestamp>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    // 1. Get Unix Timestamp
                    val unixTimestamp = getUnixTimeStamp()

                    // 2. 保存到数据源
                    saveUnixTimeToDataStore(unixTimestamp)

                    // 3. 向目标通道发布
                    publishUnixTimeStampToTargetChannel(unixTimestamp)

                    // 4. 发布到系统通道
                    publishGetUnixTimeStampToSystemChannel(unixTimestamp)

                    // Staying in Ready lets the machine accept any number of further requests.
                    state.noChange()
                }
            }
        }
    }

    override fun getChannelName(): String {
        return context.channelName
    }

    override fun clearEventSubscriber(channelName: String) {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(
            channel = channelName,
            listener = eventListener
        )
        eventSubscriberJob?.cancel()
        eventSubscriberJob = null
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter, channelName: String) {
        val actionArray = mutableListOf<String>()
        // Without a bind event, no subscription is made at all.
        if (context.bindGetUnixTimeStampEvent == null) {
            return
        }
        eventMap[context.bindGetUnixTimeStampEvent!!] = "GET_UNIX_TIMESTAMP"
        actionArray.add(context.bindGetUnixTimeStampEvent!!)
        // The subscription is set up asynchronously, so events published right after onEnter may
        // arrive before it is active.
        scope.launch {
            setupEventSubscriberAction(
                eventEmitter = eventEmitter,
                channelName = channelName,
                actionArray = actionArray,
                machine = this@DateTimeHandlerStateMachine
            )
        }
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DateTimeHandlerStateMachine (${context.id}) dispatchEvent EventPayload = $event" }
        // An event type missing from eventMap looks up null; unless it resolves to
        // GET_UNIX_TIMESTAMP, the payload is dropped silently.
        when (DateTimeHandlerEventType.from(eventMap[event.type])) {
            DateTimeHandlerEventType.GET_UNIX_TIMESTAMP -> {
                dispatchEvent(
                    DateTimeHandlerEvent.GetUnixTimestamp(
                        payload = encodeToJsonObject(event.payload),
                    )
                )
            }

            else -> {}
        }
    }
    /**
     * Typed events go straight to the flowredux dispatch, which routes them to the handler of the
     * current state.
     */
    override suspend fun dispatchEvent(event: DateTimeHandlerEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] DateTimeHandlerStateMachine (${context.id}) dispatchEvent $event" }
        dispatch(event)
    }
}
