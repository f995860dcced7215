/*
 * Clears the Insider state in AnalyticsManager each time a CartClearedEvent arrives, with
 * eventName and method taken from the JsiEvent passed in.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.track.CartClearedEvent

class CartClearedJsiReceiver(
    event: JsiEvent?
) : JsiEventReceiver<CartClearedEvent> {

    override val eventName: String? = event?.eventName
    override val method: JsiMethod? = event?.method

    override fun onReceive(
        scope: NyWebControllerScope,
        data: CartClearedEvent?,
        requestCode: String?
    ): String? {
        // The parsed data is ignored, so the state is cleared even when data is null.
        AnalyticsManager.getInstance().clearInsiderState()
        // No reply value is produced for this event.
        return null
    }

    override fun parse(json: String): CartClearedEvent? {
        return Gson().fromJson(json, CartClearedEvent::class.java)
    }
}
