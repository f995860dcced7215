/*
 * Turns a shipping-method JsiEvent into an analytics call. parse maps the JSON to
 * ShippingMethodEvent with Gson, and onReceive passes only its shippingMethod to AnalyticsManager.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.track.ShippingMethodEvent

class ShippingMethodJsiReceiver(event: JsiEvent?) : JsiEventReceiver<ShippingMethodEvent> {

    /**
     * Null when constructed without a JsiEvent, and so is method.
     */
    override val eventName: String? = event?.eventName

    override val method: JsiMethod? = event?.method

    override fun parse(json: String): ShippingMethodEvent? {
        return Gson().fromJson(json, ShippingMethodEvent::class.java)
    }

    override fun onReceive(scope: NyWebControllerScope, data: ShippingMethodEvent?, requestCode: String?): String? {
        // Nothing is tracked for a null payload, and null is returned in both cases.
        data?.run {
            AnalyticsManager.getInstance().trackShipping(shippingMethod)
        }
        return null
    }
}
