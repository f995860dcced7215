package com.quasatra.app.morpheus.platformevent

import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.model.EventPayload

/**
 * Something the host app does when a page publishes [eventName] on [channel] (add to cart, open
 * the wallet, track a page view, ...): the event's payload is read with [payloadParser] and handed
 * to [executor].
 */
interface PlatformEventAction<T> {
    val channel: String
    val eventName: String
    val executor: (T) -> Unit
    val payloadParser: (EventPayload) -> T?
}

/**
 * Runs [action] for [payload] when it is the action's event; a payload the parser cannot read (or
 * reads as null) runs nothing.
 */
fun dispatchPlatformEvent(action: PlatformEventAction<*>, payload: EventPayload) {
    if (payload.type != action.eventName) return
    run(action, payload)
}

private fun <T> run(action: PlatformEventAction<T>, payload: EventPayload) {
    val parsed = try {
        action.payloadParser(payload)
    } catch (e: Exception) {
        DCLogger.log(LogLevel.Error) { "[KERNEL] platform event ${action.eventName} payload error: $e" }
        null
    } ?: return
    action.executor(parsed)
}
