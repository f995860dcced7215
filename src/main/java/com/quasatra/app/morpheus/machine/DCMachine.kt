package com.quasatra.app.morpheus.machine

import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.model.DCEvent
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A machine of the engine: it wraps a state machine and republishes its states.
 */
abstract class DCMachine<S : Any> {
    /** The state the machine starts in; it is ready once it has left it. */
    abstract val initializingState: S

    val machineState = MutableSharedFlow<S>(replay = 1)

    val state: SharedFlow<S> get() = machineState

    /** Calls [onReady] with true once the machine has moved past [initializingState]. */
    fun initialize(scope: CoroutineScope, onReady: (Boolean) -> Unit) {
        scope.launch {
            machineState.first { it != initializingState }
            onReady(true)
        }
    }
}

/**
 * A state machine that takes its events from the bus: it subscribes on its channel and turns the
 * bus events it was bound to into its own events.
 */
interface DCEventSubscriber<E : DCEvent> {
    val channelName: String

    fun setupEventSubscriber(eventEmitter: IEventEmitter)

    fun clearEventSubscriber()

    suspend fun dispatchEvent(eventData: EventPayload)

    suspend fun dispatchEvent(event: E)
}
