/*
 * Describes the wishlist-removal tracking event on the "tracking" channel. Its parser decodes the
 * payload's "$dp" entry into `DeleteFavTrackingPayload`, and `dispatchPlatformEvent` hands the
 * result to `executor`.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json

/** A page's "REMOVE_FROM_WISHLIST" tracking event, read from its "$dp" entry as in SelectContentTrackingAction. */
class DeleteFavTrackingAction(
    override val executor: (DeleteFavTrackingPayload) -> Unit,
) : PlatformEventAction<DeleteFavTrackingPayload> {
    override val channel: String = "tracking"
    override val eventName: String = "REMOVE_FROM_WISHLIST"

    /**
     * Extra fields the page sends are ignored. A missing required field still throws, and the
     * dispatcher logs that and runs nothing.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override val payloadParser: (eventPayload: EventPayload) -> DeleteFavTrackingPayload = { eventPayload ->
        json.decodeFromJsonElement(DeleteFavTrackingPayload.serializer(), eventPayload.payload["$" + "dp"].toJsonElement())
    }
}
