package com.quasatra.app.morpheus.model

/**
 * Events of the app machine; each type string equals its AppEventType constant name.
 */
sealed class AppEvent : DCEvent() {
    object Refetch : AppEvent() {
        override val type: String = "REFETCH"
        override val payload: Map<String, Any?>
            get() = emptyMap()
    }

    object AllResourceReady : AppEvent() {
        override val type: String = "ALL_RESOURCE_READY"
        override val payload: Map<String, Any?>
            get() = emptyMap()
    }
}
