/*
 * Routes event payloads from publishers to coroutine subscribers through one process-wide shared
 * flow, while a map from channel name to registered listeners decides whether a publish is emitted
 * at all. subscribeWithChannel registers a listener with its target event types and then suspends,
 * collecting items tagged with its channel. subscribeAll collects every emitted item on any
 * channel. unsubscribeWithChannel only drops registrations from the map.
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.EventPayload
import io.ktor.util.collections.ConcurrentMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

/**
 * The flow keeps no replay and has an effectively unbounded extra buffer, so emit does not wait
 * for slow collectors.
 */
object EventEmitterInstance : IEventEmitter() {
    /** 事件流 */
    private val eventFlow = MutableSharedFlow<EventHolder>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /** channel 监听者集合 */
    private val channelListener = ConcurrentMap<String, MutableList<EventFlowHolder>>()

    override fun channelCount(): Int {
        DCLogger.log(LogLevel.Debug) { "[KERNEL] EventEmitter channel count total: ${channelListener.size}" }
        channelListener.entries.forEach {
            val channelName = it.key
            val listener = it.value
            DCLogger.log(LogLevel.Debug) { "[KERNEL] \r\r channelMap name: [$channelName] | listener size: ${listener.size}" }
            listener.forEach {
                DCLogger.log(LogLevel.Debug) { "[KERNEL] \r\r    channel listener: ${it.hashCode()}" }
            }
        }
        // Counts channel keys, not listeners; a channel whose list was emptied by
        // unsubscribeWithChannel stays in the map and is still counted.
        return channelListener.size
    }

    override suspend fun publish(
        channel: String,
        event: EventPayload
    ) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] EventEmitter publish channelName = $channel, EventPayload event = $event" }

        // The check is per event type, but delivery is per channel: once any listener accepts the
        // type, every collector of that channel receives it. Example: on one channel A targets
        // ["login"] and B targets ["logout"]; publishing type "login" reaches both A and B. Events
        // no listener accepts are never emitted, so subscribeAll never sees them either.
        val flowHolder = channelListener[channel]
        // 只要有一个监听者关注该事件，就发送一次
        if (flowHolder != null && flowHolder.any { holder -> holder.targetEvents.any { it == "*" || it == event.type } }) {
            // With replay set to 0, only subscribers already collecting receive the event; it is
            // not kept for later subscribers.
            eventFlow.emit(EventHolder(channel, event))
        }
    }

    /**
     * Receives every new event on all channels; this call suspends for as long as the
     * caller's coroutine runs.
     */
    override suspend fun subscribeAll(callback: (EventPayload) -> Unit) {
        eventFlow.collectLatest {
            callback(it.event)
        }
        runCatching {
            DCLogger.log(LogLevel.Error) { "[KERNEL] subscribeAll" }
        }
    }

    override suspend fun subscribeWithChannel(channel: String, options: SubscribeOption, listener: (EventPayload) -> Unit) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] EventEmitter before subscribeWithChannel channelName = $channel, listener = ${listener.hashCode()}, from = ${options.from}" }
        // Registering before collecting lets publish see this listener's targetEvents. Listeners of
        // one channel register from several threads at once (the platform actions): the map's entry
        // and its list take them atomically, so none is lost.
        channelListener.computeIfAbsent(channel) { CopyOnWriteArrayList() }.add(EventFlowHolder(options.targetEvents, listener))

        // Only the channel name is matched here; targetEvents is not consulted.
        eventFlow.filter {
            it.channelName == channel
        }.collect {
            DCLogger.log(LogLevel.Debug) { "[KERNEL] EventEmitter collect channelName: [$channel] " +
                    "and channel listener size: [${channelListener[channel]?.size ?: 0}], " +
                    "\n event holder: ${it.event}" +
                    ", \n listener hashCode: ${listener.hashCode()}" }
            listener(it.event)
        }
        runCatching {
            DCLogger.log(LogLevel.Error) { "[KERNEL] EventEmitter runCatching" }
        }
    }

    override fun unsubscribeWithChannel(channel: String, listener: (EventPayload) -> Unit) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] EventEmitter before unsubscribeWithChannel channelName = $channel listener = ${listener.hashCode()}" }
        // Removal matches by equality with the stored function, so the same listener object must
        // be passed; the coroutine collecting in subscribeWithChannel is not cancelled by this.
        channelListener[channel]?.let { flowHolder ->
            flowHolder.removeAll {
                it.listener == listener
            }
            DCLogger.log(LogLevel.Debug) { "[KERNEL] EventEmitter after unsubscribeWithChannel channelName = $channel listener = ${listener.hashCode()}" }
            // Called only for its debug log of the remaining registrations; the returned count is
            // discarded.
            channelCount()
        }
    }
}
