/*
 * Reports the cart's total payment and quantity to AnalyticsManager when a CartViewedEvent
 * arrives, using the eventName and method from the JsiEvent given at construction.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.track.CartViewedEvent

class CartViewedJsiReceiver(
    event: JsiEvent?
) : JsiEventReceiver<CartViewedEvent> {

    override val eventName: String? = event?.eventName
    override val method: JsiMethod? = event?.method

    override fun onReceive(
        scope: NyWebControllerScope,
        data: CartViewedEvent?,
        requestCode: String?
    ): String? {
        // Null data skips tracking; otherwise totalPayment and totalQty are passed in that order.
        data?.let { cartViewData ->
            AnalyticsManager.getInstance()
                .trackTotalPayment(cartViewData.totalPayment, cartViewData.totalQty)
        }
        // onReceive returns null in every case.
        return null
    }

    override fun parse(json: String): CartViewedEvent? {
        // Malformed JSON makes Gson throw instead of returning null.
        return Gson().fromJson(json, CartViewedEvent::class.java)
    }
}
