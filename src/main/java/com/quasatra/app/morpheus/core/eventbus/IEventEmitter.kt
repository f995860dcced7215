package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload

/**
 * What a subscriber listens to on a channel: the event types it wants ("*" for all) and who it is.
 */
data class SubscribeOption(
    val targetEvents: List<String>,
    val from: String,
)

/** An event published on a channel. */
class EventHolder(val channelName: String, val event: EventPayload)

/** A listener on a channel and the event types it asked for. */
class EventFlowHolder(val targetEvents: List<String>, val listener: (EventPayload) -> Unit)

/**
 * The engine's event bus: machines publish events on named channels and subscribe to them.
 */
abstract class IEventEmitter {
    abstract fun channelCount(): Int

    abstract suspend fun publish(channel: String, event: EventPayload)

    abstract suspend fun subscribeAll(callback: (EventPayload) -> Unit)

    /** Suspends for as long as the subscription lasts (until the caller's coroutine is cancelled). */
    abstract suspend fun subscribeWithChannel(channel: String, options: SubscribeOption, listener: (EventPayload) -> Unit)

    abstract fun unsubscribeWithChannel(channel: String, listener: (EventPayload) -> Unit)
}
