/*
 * Turns a remove-from-cart JSON message from the web view into a RemoveFromCartEvent with Gson and
 * forwards its item and SKU fields to AnalyticsManager.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.track.RemoveFromCartEvent

class RemoveFromCartReceiver : JsiEventReceiver<RemoveFromCartEvent> by JsiEventReceiver(
    onReceive = { _, data, _ ->
        if (data != null) {
            // Fields are passed by position, so their order here must match the parameters of
            // trackRemoveFromCart; a null event is ignored.
            AnalyticsManager.getInstance().trackRemoveFromCart(
                data.itemId,
                data.itemName,
                data.price,
                data.skuId,
                data.skuName,
                data.quantity,
                data.imageUrl
            )
        }
        null
    },
    parse = { json ->
        val gson = Gson()
        gson.fromJson(
            json,
            RemoveFromCartEvent::class.java
        )
    }
)
