/*
 * Turns a cart JsiEvent into analytics. parse maps the JSON to TrackCartEvent with Gson, and
 * onReceive forwards its cartItemList to AnalyticsManager's cart-item tracking.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.track.TrackCartEvent

class TrackCartJsiReceiver(event: JsiEvent?) : JsiEventReceiver<TrackCartEvent> {

    override val eventName: String? = event?.eventName

    override val method: JsiMethod? = event?.method

    override fun parse(json: String): TrackCartEvent? {
        // Malformed JSON makes Gson throw, and parse does not catch the exception.
        return Gson().fromJson(json, TrackCartEvent::class.java)
    }

    override fun onReceive(scope: NyWebControllerScope, data: TrackCartEvent?, requestCode: String?): String? {
        // Skipped for a null payload, and onReceive returns null regardless.
        data?.run {
            AnalyticsManager.getInstance().trackEmarsysCartItems(cartItemList)
        }
        return null
    }
}
