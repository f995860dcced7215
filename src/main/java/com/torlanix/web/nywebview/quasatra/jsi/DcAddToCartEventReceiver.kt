/*
 * Turns an AddToCart bridge event into two analytics calls: parse builds the data from JSON with
 * Gson, then onReceive passes it to trackFbAddToWishlist and trackAddToCart, which share one
 * generated event ID.
 */
package com.torlanix.web.nywebview.quasatra.jsi

import android.content.Context
import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * The event name and method are copied from the JsiEvent passed in; a null event leaves both null.
 */
class DcAddToCartEventReceiver(event: JsiEvent?, private val context: Context) :
    JsiEventReceiver<DcAddToCartEventData> {
    override val eventName: String? = event?.eventName
    override val method: JsiMethod? = event?.method

    override fun onReceive(
        scope: NyWebControllerScope,
        data: DcAddToCartEventData?,
        requestCode: String?,
    ): String? {
        data?.let {
            // This single ID is passed to both calls below as the event ID.
            val uuid = AnalyticsManager.createFbUUID()
            // Nonnumeric or missing IDs become 0, a missing price 0.0 and a missing quantity 1;
            // for example, itemId "A12" is sent as 0.
            AnalyticsManager.getInstance().trackFbAddToWishlist(
                context,
                data.price?.toDouble() ?: 0.0,
                data.categoryId?.toIntOrNull() ?: 0,
                data.itemId?.toIntOrNull() ?: 0,
                data.itemName ?: "",
                data.quantity ?: 1,
                uuid
            )

            AnalyticsManager.getInstance().trackAddToCart(
                quantity = data.quantity?.toLong() ?: 1,
                itemId = data.itemId,
                itemName = data.itemName,
                price = data.price?.toDouble() ?: 0.0,
                skuId = data.skuId,
                skuName = data.skuName,
                viewType = data.viewType,
                categoryName = data.categoryName,
                imageUrl = data.imageUrl,
                categoryId = data.categoryId,
                eventId = uuid,
                externalId = data.trackingId,
                title = data.viewTitle,
                id = data.viewId,
                contentSource = data.contentSource
            )
        }
        // Returns null whether or not data was present; null data sends nothing.
        return null
    }

    override fun parse(json: String): DcAddToCartEventData? {
        return Gson().fromJson(json, DcAddToCartEventData::class.java)
    }
}
