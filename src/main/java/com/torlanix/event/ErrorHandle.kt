package com.torlanix.event

/**
 * Posted on the event bus when background work fails, with the failure's message.
 */
class ErrorHandle(
    @JvmField val message: String?,
)
