/*
 * Carries a single optional payment method string for a tracking event, read by Gson from the JSON
 * key paymentMethod.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(eventName = "PaymentMethod", method = JsiMethod.Tracking)
data class PaymentMethodEvent(
    @SerializedName("paymentMethod")
    val paymentMethod: String?
)
