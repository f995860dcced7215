/*
 * Describes an item removed from a wish list, as data that Gson fills from the JSON keys named by
 * each SerializedName annotation.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * Unlike the cart removal event, it has no SKU or quantity and adds viewType and categoryName.
 * Every field stays nullable.
 */
@JsiEvent(eventName = "RemoveFromWishList", method = JsiMethod.Tracking)
data class RemoveFromWishListEvent(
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
    val imageUrl: String?
)
