/*
 * Pairs the "tracking" channel's SELECT_CONTENT event with an executor, and decodes the event's
 * "$dp" payload entry into a SelectContentTrackingPayload before that executor receives it.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json

class SelectContentTrackingAction(
    override val executor: (SelectContentTrackingPayload) -> Unit,
) : PlatformEventAction<SelectContentTrackingPayload> {
    override val channel: String = "tracking"
    override val eventName: String = "SELECT_CONTENT"

    private val json =
        Json {
            prettyPrint = true
            isLenient = false
            // Extra keys in the payload are skipped rather than failing the decode.
            ignoreUnknownKeys = true
        }

    /**
     * The key is joined from two literals so that Kotlin does not read "$dp" as a template for a
     * variable named dp.
     */
    override val payloadParser: (eventPayload: EventPayload) -> SelectContentTrackingPayload = { eventPayload ->
        val element = eventPayload.payload["$" + "dp"].toJsonElement()
        json.decodeFromJsonElement(SelectContentTrackingPayload.serializer(), element)
    }
}
