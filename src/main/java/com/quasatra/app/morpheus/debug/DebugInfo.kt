package com.quasatra.app.morpheus.debug

/** One action waiting on a channel of the event bus. */
data class EventQueueAction(val eventName: String, val payload: String?)

/** One channel of the event bus and the actions bound to it. */
data class EventQueueChannel(val channelName: String, val actions: List<EventQueueAction>)

/** The state of the event bus when the engine hit an interaction error. */
data class EventQueueInfo(val channelCount: Int, val channels: List<EventQueueChannel>)

class DebugData(val eventQueueInfo: EventQueueInfo? = null)

/**
 * What the engine hands to the host app's debugger (QuasaTraApp.setDebugger) when something went
 * wrong: a message and, for interaction errors, the state of the event bus.
 */
class DebugInfo(val message: String, val data: DebugData = DebugData())

fun interface Debugger {
    fun debug(info: DebugInfo)
}
