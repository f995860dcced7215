/*
 * Carries one shipping-method string for the event tagged "ShippingMethod". Gson reads it from
 * "shippingMethod" and leaves it null when the key is absent.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(
    eventName = "ShippingMethod",
    method = JsiMethod.Tracking,
)
data class ShippingMethodEvent(
    @SerializedName("shippingMethod")
    val shippingMethod: String?,
)
