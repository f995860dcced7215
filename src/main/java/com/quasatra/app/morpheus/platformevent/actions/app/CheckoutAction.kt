/*
 * Connects the checkout platform event on the shopping-cart channel to a caller-supplied executor,
 * and supplies a parser that turns the event's "$dp" entry into a CheckoutActionPayload.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json

class CheckoutAction(override val executor: (payload: CheckoutActionPayload) -> Unit) :
    PlatformEventAction<CheckoutActionPayload> {
    /**
     * Extra fields in "$dp" are ignored, and relaxed JSON is accepted rather than rejected.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
    override val channel: String = "shoppingCartHandler"
    /**
     * Distinguishes this action from AddToCartAction, which listens on the same channel.
     */
    override val eventName: String = "CHECKOUT_TO_MAIN_APP"
    /**
     * Decodes only the literal $dp key; the escaped dollar sign avoids string interpolation.
     */
    override val payloadParser: (payload: EventPayload) -> CheckoutActionPayload = { payload ->
        json.decodeFromJsonElement(
            CheckoutActionPayload.serializer(),
            payload.payload["\$dp"].toJsonElement()
        )
    }
}
