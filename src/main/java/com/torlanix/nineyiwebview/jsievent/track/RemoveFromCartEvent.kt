/*
 * Describes one item removed from the cart, as data that Gson fills from the JSON keys named by
 * each SerializedName annotation. Missing keys leave their properties null.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * Both the item and its SKU have an id and a name. Quantity is a Long and price is a Double.
 */
@JsiEvent(eventName = "RemoveFromCart", method = JsiMethod.Tracking)
data class RemoveFromCartEvent(
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("itemName")
    val itemName: String?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("skuId")
    val skuId: String?,
    @SerializedName("skuName")
    val skuName: String?,
    @SerializedName("quantity")
    val quantity: Long?,
    @SerializedName("imageUrl")
    val imageUrl: String?
)
