package com.quasatra.app.morpheus.machine.infra

import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.EventPayload

/** The channel on which processor units say that one of their operations has run. */
const val SYSTEM_CHANNEL = "SYSTEM"

/** The "run after" notice: which machine finished which after-event on which channel. */
const val RUN_AFTER_EVENT = "RUN_AFTER"

/**
 * Tells the system channel that [context]'s machine has published [event] on [channel], so that
 * actions bound to run after it can start.
 */
suspend fun publishRunAfterToSystemChannel(context: ContextBase, event: String, channel: String) {
    context.appGlobal.eventEmitter.publish(
        SYSTEM_CHANNEL,
        EventPayload(
            type = RUN_AFTER_EVENT,
            payload = mapOf("event" to event, "channel" to channel, "from" to context.id),
        ),
    )
}
