package com.quasatra.app.morpheus.model

/**
 * An action that a state machine of the engine handles; [type] names it as the bus does.
 */
abstract class DCEvent {
    abstract val type: String
    abstract val payload: Map<String, Any?>
}
