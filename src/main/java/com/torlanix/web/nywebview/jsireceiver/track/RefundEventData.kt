/*
 * Describes the JSON payload of a refund tracking message: transaction id, currency, total and the
 * sale pages involved. Every field is nullable, so absent keys arrive as null.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.track.TrackingSalePage
import java.math.BigDecimal

@JsiEvent(
    method = JsiMethod.Tracking,
    eventName = "Refund",
)
data class RefundEventData(
    @SerializedName("transactionId")
    val transactionId: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("totalPrice")
    val totalPrice: BigDecimal?,
    @SerializedName("salePageList")
    val salePageList: List<TrackingSalePage>?
)
