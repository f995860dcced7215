/*
 * Element type of TrackCartEvent.cartItemList. It holds an id, a quantity and a total, each
 * nullable and read by Gson.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName

data class SimpleTrackingSalePage(
    @SerializedName("salePageId")
    val salePageId: String?,

    @SerializedName("quantity")
    val quantity: Long?,

    @SerializedName("totalPayment")
    val totalPayment: Double?,
)
