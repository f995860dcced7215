/*
 * Describes the wishlist-addition tracking event on the "tracking" channel. `payloadParser` turns
 * the payload's "$dp" entry into `InsertFavTrackingPayload`, which the dispatcher passes to
 * `executor`.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json

/** A page's "ADD_TO_WISHLIST" tracking event, read from its "$dp" entry as in SelectContentTrackingAction. */
class InsertFavTrackingAction(
    override val executor: (InsertFavTrackingPayload) -> Unit,
) : PlatformEventAction<InsertFavTrackingPayload> {
    override val channel: String = "tracking"
    override val eventName: String = "ADD_TO_WISHLIST"

    /**
     * Unknown keys are skipped rather than failing the decode. Any other decode error surfaces as
     * an exception that `dispatchPlatformEvent` logs before dropping the event.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override val payloadParser: (eventPayload: EventPayload) -> InsertFavTrackingPayload = { eventPayload ->
        json.decodeFromJsonElement(InsertFavTrackingPayload.serializer(), eventPayload.payload["$" + "dp"].toJsonElement())
    }
}
