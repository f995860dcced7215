/*
 * Describes the payload of the tracking event named CancelOrder. The JsiEvent annotation carries
 * that name and method, and Gson maps each JSON key to the property of the same name.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.track.TrackingSalePage
import java.math.BigDecimal

@JsiEvent(eventName = "CancelOrder", method = JsiMethod.Tracking)
data class CancelOrderEventData(
    @SerializedName("transactionId") val transactionId: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("totalPrice") val totalPrice: BigDecimal?,
    @SerializedName("salePageList") val salePageList: List<TrackingSalePage>?,
)
