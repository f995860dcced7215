/*
 * Handles an add-to-cart event sent from a web page. parse turns the JSON into an AddToCartEvent
 * with Gson. onReceive then refreshes the cart count and reports the item through two
 * AnalyticsManager calls, which both get the same fbUUID.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import android.content.Context
import com.google.gson.Gson
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.base.helper.ShoppingCartCountHelper
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.track.AddToCartEvent

class AddToCartJsiEventReceiver(
    event: JsiEvent?,
    private val context: Context,
) : JsiEventReceiver<AddToCartEvent> {

    override val eventName: String? = event?.eventName

    override val method: JsiMethod? = event?.method

    override fun onReceive(
        scope: NyWebControllerScope,
        data: AddToCartEvent?,
        requestCode: String?,
    ): String? {
        // A null payload skips the cart refresh and all tracking, and the method still returns
        // null.
        data?.let {
            ShoppingCartCountHelper.updateShoppingCartItemCount(null)
            val fbUUID = AnalyticsManager.createFbUUID()

            // This call takes non-null values, so missing fields get defaults: an itemId of "A12"
            // or null becomes 0, a missing quantity becomes 1, and a missing price becomes 0.0.
            AnalyticsManager.getInstance().trackFbProductEvent(
                context,
                it.price ?: 0.0,
                it.categoryId?.toIntOrNull() ?: 0,
                it.itemId?.toIntOrNull() ?: 0,
                it.itemName ?: "",
                it.quantity?.toInt() ?: 1,
                fbUUID,
            )

            // Here the fields are passed as they are, nulls included.
            AnalyticsManager.getInstance().trackAddToCart(
                it.quantity,
                it.itemId,
                it.itemName,
                it.price,
                it.skuId,
                it.skuName,
                it.viewType,
                it.categoryName,
                it.imageUrl,
                it.categoryId,
                fbUUID,
                it.trackingId,
                it.viewTitle,
                it.viewId,
            )
        }

        return null
    }

    override fun parse(json: String): AddToCartEvent? {
        // A new Gson instance is built on every call, and malformed JSON makes fromJson throw
        // rather than return null.
        return Gson().fromJson(json, AddToCartEvent::class.java)
    }
}
