/*
 * Bridges a checkout-progress message from the web view to analytics: parse turns the JSON into a
 * CheckoutProgressEvent with Gson, and onReceive forwards it to AnalyticsManager when the event
 * and its step are present.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.track.CheckoutProgressEvent

class CheckoutProgressReceiver : JsiEventReceiver<CheckoutProgressEvent> by JsiEventReceiver(
    onReceive = { _, data, _ ->
        if (data != null) {
            // An event without a step is dropped without tracking, and the lambda still returns
            // null.
            data.step?.let { step ->
                AnalyticsManager.getInstance().trackCheckoutProgress(
                    step.toInt(),
                    data.title,
                    data.ver,
                    data.products
                )
            }
        }
        null
    },
    parse = { json ->
        val gson = Gson()
        gson.fromJson(
            json,
            CheckoutProgressEvent::class.java
        )
    }
)
