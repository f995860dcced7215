/*
 * Collects events in a list until postDeferredEvents emits them to eventFlow in the order they
 * were enqueued, while clearPendingEvents drops them without emitting.
 */
package com.torlanix.base.deferredEvent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class DeferredEventService{
    /**
     * With no replay or buffer, each emit suspends until current collectors take the event, and
     * the event is lost if nobody is collecting.
     */
    private val mutableEventFlow = MutableSharedFlow<Event>()
    val eventFlow: SharedFlow<Event> = mutableEventFlow
    private val pendingEvents = mutableListOf<Event>()

    fun enqueueEvent(event: Event) {
        pendingEvents.add(event)
    }

    fun clearPendingEvents() {
        pendingEvents.clear()
    }

    // Emits every queued event in order, then empties the queue.
    suspend fun postDeferredEvents() {
        if (pendingEvents.size == 0) return
        pendingEvents.forEach { mutableEventFlow.emit(it) }
        pendingEvents.clear()
    }
}
