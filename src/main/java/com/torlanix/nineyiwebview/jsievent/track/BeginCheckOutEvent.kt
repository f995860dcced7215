/*
 * Describes the payload of the "BeginCheckOut" tracking event: the sale pages in the cart, the
 * total and subtotal payment, the total quantity and a version string, each mapped from its JSON
 * key.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(
    eventName = "BeginCheckOut",
    method = JsiMethod.Tracking,
)
/**
 * Every property is nullable, so any key may be absent from the payload.
 */
data class BeginCheckOutEvent(
    @SerializedName("salePageList")
    val salePageList: List<TrackingSalePage>?,
    @SerializedName("totalPayment")
    val totalPayment: Double?,
    @SerializedName("subTotalPayment")
    val subTotalPayment: Double?,
    @SerializedName("totalQty")
    val totalQty: Int?,
    @SerializedName("ver")
    val ver: String?,
)
