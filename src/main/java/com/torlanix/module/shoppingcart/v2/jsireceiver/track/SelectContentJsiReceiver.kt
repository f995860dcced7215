/*
 * Turns a select-content JsiEvent into an analytics click. parse maps the JSON payload to
 * SelectContentEvent with Gson, then onReceive hands its six fields to
 * AnalyticsManager.getInstance().
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.track.SelectContentEvent

class SelectContentJsiReceiver(event: JsiEvent?) : JsiEventReceiver<SelectContentEvent> {

    /**
     * Set once at construction; eventName and method are both null when no JsiEvent is given.
     */
    override val eventName: String? = event?.eventName

    override val method: JsiMethod? = event?.method

    override fun parse(json: String): SelectContentEvent? {
        return Gson().fromJson(json, SelectContentEvent::class.java)
    }

    override fun onReceive(scope: NyWebControllerScope, data: SelectContentEvent?, requestCode: String?): String? {
        // A null payload skips tracking, and null is returned either way.
        data?.run {
            AnalyticsManager.getInstance().trackClickEvent(
                contentType, itemId, itemName, viewType, viewId, contentLink)
        }
        return null
    }
}
