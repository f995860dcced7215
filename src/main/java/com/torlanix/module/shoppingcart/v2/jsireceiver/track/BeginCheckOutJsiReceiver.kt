/*
 * Records a checkout start in AnalyticsManager whenever a BeginCheckOutEvent arrives; eventName
 * and method are copied from the JsiEvent given at construction, and onReceive always returns
 * null.
 */
package com.torlanix.module.shoppingcart.v2.jsireceiver.track

import android.content.Context
import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.track.BeginCheckOutEvent

class BeginCheckOutJsiReceiver(
    event: JsiEvent?,
    private val context: Context
) : JsiEventReceiver<BeginCheckOutEvent> {

    override val eventName: String? = event?.eventName
    override val method: JsiMethod? = event?.method

    override fun onReceive(
        scope: NyWebControllerScope,
        data: BeginCheckOutEvent?,
        requestCode: String?
    ): String? {
        // Null data skips tracking entirely.
        data?.let {

            // A fresh id is made for each event and passed with it to the tracking call.
            val fbUUID = AnalyticsManager.createFbUUID()

            AnalyticsManager.getInstance().trackBeginCheckoutWithSalePages(context, it, fbUUID)
        }
        return null
    }

    override fun parse(json: String): BeginCheckOutEvent? {
        // Gson throws on malformed JSON rather than returning null.
        return Gson().fromJson(json, BeginCheckOutEvent::class.java)
    }
}
