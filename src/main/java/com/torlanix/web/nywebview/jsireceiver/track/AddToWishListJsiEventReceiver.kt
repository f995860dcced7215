/*
 * Handles an add-to-wishlist event from a web page. parse reads the JSON with Gson. Given a
 * non-null payload, onReceive creates one fbUUID and passes it to both trackProductTrace and
 * trackAddToWishlist. A null payload does nothing, and the result is always null.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import android.content.Context
import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.track.AddToWishListEvent

class AddToWishListJsiEventReceiver(
    event: JsiEvent?,
    private val context: Context,
) : JsiEventReceiver<AddToWishListEvent> {

    override val eventName: String? = event?.eventName

    override val method: JsiMethod? = event?.method

    override fun onReceive(
        scope: NyWebControllerScope,
        data: AddToWishListEvent?,
        requestCode: String?,
    ): String? {
        data?.let {
            val fbUUID: String = AnalyticsManager.createFbUUID()

            // trackProductTrace gets defaults for price (0.0) and itemId (0 when null or not an
            // integer, e.g. "x7"), while itemName and categoryName pass through unchanged.
            AnalyticsManager.getInstance().trackProductTrace(
                context,
                it.price ?: 0.0,
                it.itemId?.toIntOrNull() ?: 0,
                it.itemName,
                it.categoryName,
                fbUUID,
            )

            // The wishlist call gets the raw values.
            AnalyticsManager.getInstance().trackAddToWishlist(
                it.itemId,
                it.itemName,
                it.price,
                it.viewType,
                it.categoryName,
                it.imageUrl,
                fbUUID,
            )
        }

        return null
    }

    override fun parse(json: String): AddToWishListEvent? {
        return Gson().fromJson(json, AddToWishListEvent::class.java)
    }
}
