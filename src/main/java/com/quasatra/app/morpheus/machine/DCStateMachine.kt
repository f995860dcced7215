package com.quasatra.app.morpheus.machine

import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.model.DCEvent
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The state machine of a processor unit: a FlowRedux machine that takes its events from the bus.
 * It subscribes on its channel to the event types it was bound to and turns each bus event into
 * one of its own events ([dispatchEvent]).
 */
abstract class DCStateMachine<S : Any, E : DCEvent>(initialState: S) :
    FlowReduxStateMachine<S, E>(initialState),
    com.quasatra.app.morpheus.machine.proccesor.DCStateMachine<E> {

    abstract val channelName: String

    abstract fun setupEventSubscriber(eventEmitter: IEventEmitter, channelName: String)

    abstract fun clearEventSubscriber(channelName: String)

    /**
     * Hands each event of [eventTypes] published on [channelId] to [stateMachine] while the calling
     * coroutine runs; when it is cancelled, the subscription is removed from the bus again.
     */
    protected suspend fun subscribeEvents(
        eventEmitter: IEventEmitter,
        channelId: String,
        eventTypes: List<String>,
        stateMachine: DCStateMachine<*, *>,
    ) = coroutineScope {
        val listener: (EventPayload) -> Unit = { payload -> launch { stateMachine.dispatchEvent(payload) } }
        try {
            eventEmitter.subscribeWithChannel(channelId, SubscribeOption(eventTypes, channelId), listener)
        } finally {
            eventEmitter.unsubscribeWithChannel(channelId, listener)
        }
    }
}
