/*
 * Holds the payload of a web-triggered add-to-cart event, registered under the event name
 * AppAddToCart; Gson fills each nullable string field from its named JSON key.
 */
package com.torlanix.nineyiwebview.jsievent.trigger.livebuy

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(eventName = "AppAddToCart", method = JsiMethod.TriggerApp)
data class AppAddToCartEvent(
    @SerializedName("salePageId") val salePageId: String?,
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("quantity") val quantity: String?
)
