/*
 * Reads the current UTC time in epoch milliseconds when one configured event arrives on its
 * channel, then writes it to the data store, publishes it and triggers a follow-up event. The
 * Initializing state subscribes to the channel and moves straight to Ready, where GetUnixTimestamp
 * is handled. Incoming payloads reach eventListener, which launches dispatchEvent(EventPayload).
 * That method uses eventMap to turn the raw type into a typed event and dispatches it into the
 * machine. eventMap is shared state, filled only by setupEventSubscriber, so payloads that arrive
 * before setup are dropped.
 */
package com.quasatra.app.morpheus.machine.datetime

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
import java.time.Clock
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

internal class DateTimeHandlerStateMachine(
    private val context: DateTimeHandlerContext,
    private val scope: CoroutineScope,
    initialState: DateTimeHandlerState,
) : FlowReduxStateMachine<DateTimeHandlerState, DateTimeHandlerEvent>(initialState),
    DCEventSubscriber<DateTimeHandlerEvent> {
    /**
     * Maps the configured external event name to the internal type "GET_UNIX_TIMESTAMP". A type
     * that is not in the map looks up as null.
     */
    private val eventMap = mutableMapOf<String, String>()

    /**
     * Kept as one val so the same listener instance is passed to both subscribeWithChannel and
     * unsubscribeWithChannel. The listener is not suspending, so it launches the suspend dispatch
     * in scope.
     */
    private val eventListener: (EventPayload) -> Unit = { event ->
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] DateTimeHandlerStateMachine (${context.id}) eventListener event = $event"
        }
        scope.launch {
            dispatchEvent(event)
        }
    }

    init {
        spec {
            inState<DateTimeHandlerState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { DateTimeHandlerState.Ready }
                }
            }

            inState<DateTimeHandlerState.Ready> {
                // With CANCEL_PREVIOUS, a new GetUnixTimestamp cancels a handler still running for
                // an earlier one, so only the latest one finishes all its steps.
                on<DateTimeHandlerEvent.GetUnixTimestamp>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    val unixTimestamp = getUnixTimeStamp()
                    // The steps run in order: write the store, publish the value on the target
                    // channel, then send the run-after request to the system channel.
                    saveUnixTimeToDataStore(unixTimestamp)
                    publishUnixTimeStampToTargetChannel(unixTimestamp)
                    publishGetUnixTimeStampToSystemChannel(unixTimestamp)
                    state.noChange()
                }
            }
        }
    }

    /**
     * Falls back to an empty JsonObject when serialization throws or gives a non-object. For
     * example, a payload that encodes to an array or a primitive becomes {}.
     */
    private fun Any?.encodeToJsonObject(): JsonObject =
        runCatching {
            json.encodeToJsonElement(this) as? JsonObject
                ?: JsonObject(emptyMap())
        }.getOrElse { JsonObject(emptyMap()) }

    // Milliseconds since the epoch, clamped to the Long range on overflow
    internal fun getUnixTimeStamp(): Long {
        val instant = Clock.systemUTC().instant()
        return try {
            instant.toEpochMilli()
        } catch (e: ArithmeticException) {
            if (instant.isAfter(Instant.EPOCH)) Long.MAX_VALUE else Long.MIN_VALUE
        }
    }

    internal suspend fun publishGetUnixTimeStampToSystemChannel(
        unixTimestamp: Long,
    ) {
        // Both publish methods use the same default, "GET_UNIX_TIMESTAMP_AFTER", so they name the
        // same follow-up event when none is bound.
        publishRunAfterToSystemChannel(
            context,
            context.bindGetUnixTimeStampAfterEvent
                ?: "GET_UNIX_TIMESTAMP_AFTER",
            context.channelName,
        )
    }

    internal suspend fun publishUnixTimeStampToTargetChannel(
        unixTimestamp: Long,
    ) {
        // When the channel name is empty, nothing is published. Otherwise the payload is {"data":
        // millis}.
        if (context.channelName.isNotEmpty()) {
            context.appGlobal.eventEmitter.publish(
                context.channelName,
                EventPayload(
                    type =
                        context.bindGetUnixTimeStampAfterEvent
                            ?: "GET_UNIX_TIMESTAMP_AFTER",
                    payload =
                        mapOf(
                            "data" to unixTimestamp,
                        ),
                ),
            )
        }
    }

    internal fun saveUnixTimeToDataStore(unixTimestamp: Long) {
        // A null or empty targetPath skips the write.
        context.targetPath?.takeIf { it.isNotEmpty() }?.let {
            context.appGlobal.innerDataStore.setData(it, unixTimestamp)
        }
    }

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(
            channel = channelName,
            listener = eventListener,
        )
    }

    override val channelName: String
        get() = context.channelName

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val eventNames = mutableListOf<String>()

        // If no event name is bound, the method returns before subscribing. The machine still
        // reaches Ready but gets no events, and eventMap stays empty.
        context.bindGetUnixTimeStampEvent?.let { event ->
            eventMap[event] = "GET_UNIX_TIMESTAMP"
            eventNames.add(event)
        } ?: return

        // The subscription is launched rather than awaited, so it may finish after the state has
        // already switched to Ready. It listens only for eventNames on this channel.
        scope.launch {
            eventEmitter.subscribeWithChannel(
                channel = channelName,
                options = SubscribeOption(targetEvents = eventNames, from = channelName),
                listener = eventListener,
            )
        }
    }

    override suspend fun dispatchEvent(eventData: EventPayload) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] DateTimeHandlerStateMachine (${context.id}) dispatchEvent EventPayload = $eventData"
        }
        val eventInput =
            when (DateTimeHandlerEventType.from(eventMap[eventData.type])) {
                DateTimeHandlerEventType.GET_UNIX_TIMESTAMP ->
                    DateTimeHandlerEvent.GetUnixTimestamp(
                        dp = eventData.payload.encodeToJsonObject(),
                    )
                else -> null
            }
        eventInput?.let {
            dispatchEvent(it)
        }
    }

    override suspend fun dispatchEvent(event: DateTimeHandlerEvent) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] DateTimeHandlerStateMachine (${context.id}) dispatchEvent $event"
        }
        // Hands the event to FlowRedux, where only Ready has a handler for GetUnixTimestamp.
        dispatch(event)
    }
}
