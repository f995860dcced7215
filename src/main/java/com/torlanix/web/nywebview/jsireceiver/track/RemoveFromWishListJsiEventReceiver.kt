/*
 * Handles remove-from-wishlist tracking messages. parse reads the JSON into
 * RemoveFromWishListEvent with Gson, and onReceive passes the item's id, name, price, category and
 * image URL to the analytics tracker. eventName and method mirror the JsiEvent given at
 * construction, so both are null if none was found.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.track.RemoveFromWishListEvent

internal class RemoveFromWishListJsiEventReceiver(
    event: JsiEvent?
) : JsiEventReceiver<RemoveFromWishListEvent> {

    override val eventName: String? = event?.eventName
    override val method: JsiMethod? = event?.method

    override fun onReceive(
        scope: NyWebControllerScope,
        data: RemoveFromWishListEvent?,
        requestCode: String?
    ): String? {
        // A null payload records nothing.
        data?.let {
            AnalyticsManager.AnalyticsTracker.getInstance()
                .trackRemoveFromWishlist(
                    it.itemId,
                    it.itemName,
                    it.price,
                    it.categoryName,
                    it.imageUrl
                )
        }
        // Always answers with no reply for the page.
        return null
    }

    override fun parse(json: String): RemoveFromWishListEvent? {
        return Gson().fromJson(json, RemoveFromWishListEvent::class.java)
    }
}
