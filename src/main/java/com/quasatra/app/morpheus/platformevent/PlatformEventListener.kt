package com.quasatra.app.morpheus.platformevent

import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Listener bound to a single [PlatformEventAction]. Each payload it receives is
 * dispatched for that action in a new main-scope coroutine.
 */
class PlatformEventListener(private val action: PlatformEventAction<*>) : suspend (EventPayload) -> Unit {
    override suspend operator fun invoke(value: EventPayload) {
        // Launches and returns at once, so callers never wait for dispatch and a failure is not
        // thrown back to them; each call creates a new scope that is never cancelled.
        MainScope().launch {
            dispatchPlatformEvent(action, value)
        }
    }
}
