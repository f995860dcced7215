/*
 * Defines the GET_UNIX_TIMESTAMP event, whose payload is the given JSON object, usable as a Map
 * because JsonObject implements Map.
 */
package com.quasatra.app.morpheus.machine.datetime

import com.quasatra.app.morpheus.model.DCEvent
import kotlinx.serialization.json.JsonObject

internal sealed class DateTimeHandlerEvent : DCEvent() {

    data class GetUnixTimestamp(val dp: JsonObject) : DateTimeHandlerEvent() {
        override val type: String
            get() = "GET_UNIX_TIMESTAMP"
        override val payload: Map<String, Any>
            get() = dp
    }
}
