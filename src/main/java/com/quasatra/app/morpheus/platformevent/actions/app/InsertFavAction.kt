/*
 * Handles INSERT_ID_TO_MAIN_APP on the same productCollectModify channel as DeleteFavAction. Only
 * the event name differs, so both route to their own executor with identical id extraction.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class InsertFavAction(override val executor: (String) -> Unit) : PlatformEventAction<String> {
    override val channel: String = "productCollectModify"

    override val eventName: String = "INSERT_ID_TO_MAIN_APP"

    /**
     * The dollar is escaped so the key is the literal "$dp". A missing key, a non-object value, or
     * a non-primitive id gives null.
     */
    override val payloadParser: (EventPayload) -> String? = { eventPayload ->
        (((eventPayload.payload["\$dp"].toJsonElement()) as? JsonObject)?.get("id") as? JsonPrimitive)?.content
    }
}
