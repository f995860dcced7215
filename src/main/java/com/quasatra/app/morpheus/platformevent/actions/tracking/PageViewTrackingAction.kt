/*
 * Describes the page-view tracking event on the "tracking" channel. Its parser decodes the
 * payload's "$dp" entry into `PageViewTrackingPayload`, and `dispatchPlatformEvent` gives that to
 * `executor` only when the event name matches.
 */
package com.quasatra.app.morpheus.platformevent.actions.tracking

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json

/** A page's "PAGE_VIEW" tracking event, read from its "$dp" entry as in SelectContentTrackingAction. */
class PageViewTrackingAction(
    override val executor: (PageViewTrackingPayload) -> Unit,
) : PlatformEventAction<PageViewTrackingPayload> {
    override val channel: String = "tracking"
    override val eventName: String = "PAGE_VIEW"

    /**
     * Unknown keys are ignored. A payload that still fails to decode throws, and the dispatcher
     * logs the error and skips the executor.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override val payloadParser: (eventPayload: EventPayload) -> PageViewTrackingPayload = { eventPayload ->
        json.decodeFromJsonElement(PageViewTrackingPayload.serializer(), eventPayload.payload["$" + "dp"].toJsonElement())
    }
}
