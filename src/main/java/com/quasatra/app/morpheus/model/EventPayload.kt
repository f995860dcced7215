package com.quasatra.app.morpheus.model

/**
 * An event as it travels on the engine's event bus: its type (the event name a page binds) and
 * its payload.
 */
data class EventPayload(
    val type: String,
    val payload: Map<String, Any?> = emptyMap(),
)
