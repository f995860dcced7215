/*
 * Holds the smaller AddToWishList tracking payload, using the same JSON keys as the cart event but
 * with no quantity, SKU or currency.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * No defaults are set here, so any consumer must handle each field being null.
 */
@JsiEvent(method = JsiMethod.Tracking, eventName = "AddToWishList")
data class AddToWishListEvent(
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("itemName")
    val itemName: String?,
    @SerializedName("viewType")
    val viewType: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("categoryName")
    val categoryName: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
)
