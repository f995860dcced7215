/*
 * Binds the DELETE_ID_TO_MAIN_APP event on the productCollectModify channel to the caller's
 * executor, which receives an id string pulled out of the event payload.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class DeleteFavAction(override val executor: (String) -> Unit) : PlatformEventAction<String> {
    override val channel: String = "productCollectModify"

    override val eventName: String = "DELETE_ID_TO_MAIN_APP"

    /**
     * The "$dp" entry must be a JSON object with a primitive "id". Otherwise the result is null.
     * For example, $dp {"id":"42"} yields "42".
     */
    override val payloadParser: (EventPayload) -> String? = { eventPayload ->
        (((eventPayload.payload["\$dp"].toJsonElement()) as? JsonObject)?.get("id") as? JsonPrimitive)?.content
    }
}
