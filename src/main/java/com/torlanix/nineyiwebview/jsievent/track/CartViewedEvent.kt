/*
 * Describes the "CartViewed" tracking event payload, which holds the cart's total payment and
 * total quantity.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

@JsiEvent(
    eventName = "CartViewed",
    method = JsiMethod.Tracking,
)
/**
 * totalPayment is declared non-null, while totalQty may be null.
 */
data class CartViewedEvent(
    @SerializedName("totalPayment")
    val totalPayment: Double,
    @SerializedName("totalQty")
    val totalQty: Int?,
)
