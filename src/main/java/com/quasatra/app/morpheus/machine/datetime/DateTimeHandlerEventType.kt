/*
 * Maps an event name to its type, ignoring case; unknown or null names give null.
 */
package com.quasatra.app.morpheus.machine.datetime

internal enum class DateTimeHandlerEventType {
    GET_UNIX_TIMESTAMP;

    companion object {
        fun from(event: String?) = DateTimeHandlerEventType.entries
            .firstOrNull { it.name.equals(event, ignoreCase = true) }
    }
}
