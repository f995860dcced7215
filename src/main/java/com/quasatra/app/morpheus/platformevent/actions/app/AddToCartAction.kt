/*
 * Connects the checkout-free add-to-cart platform event to a caller-supplied executor, and
 * supplies a parser that decodes the event's "$dp" entry into an AddToCartActionPayload.
 */
package com.quasatra.app.morpheus.platformevent.actions.app

import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import kotlinx.serialization.json.Json

class AddToCartAction(override val executor: (payload: AddToCartActionPayload) -> Unit) :
    PlatformEventAction<AddToCartActionPayload> {
    /**
     * Unknown keys are skipped instead of failing the decode, and lenient mode accepts relaxed
     * JSON.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }
    override val channel: String = "shoppingCartHandler"
    /**
     * Shares its channel with CheckoutAction, so only this event name tells the two apart.
     */
    override val eventName: String = "ADD_TO_CART_TO_MAIN_APP"
    /**
     * The backslash only escapes Kotlin's string template, so the key read is literally $dp.
     */
    override val payloadParser: (payload: EventPayload) -> AddToCartActionPayload = { payload ->
        json.decodeFromJsonElement(
            AddToCartActionPayload.serializer(),
            payload.payload["\$dp"].toJsonElement()
        )
    }
}
