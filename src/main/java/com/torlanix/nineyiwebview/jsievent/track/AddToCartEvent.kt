/*
 * Holds the fields of an AddToCart tracking event as Gson reads them from JSON, with each Kotlin
 * property bound to the key named beside it. Every field is nullable, so a key missing from the
 * payload comes through as null.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * Only quantity and price are numeric: quantity is a Long, so a fractional value such as 1.5 fails
 * to parse, while price is a Double. Currency is a separate string beside price.
 */
@JsiEvent(method = JsiMethod.Tracking, eventName = "AddToCart")
data class AddToCartEvent(
    @SerializedName("viewType")
    val viewType: String?,
    @SerializedName("itemId")
    val itemId: String?,
    @SerializedName("itemName")
    val itemName: String?,
    @SerializedName("quantity")
    val quantity: Long?,
    @SerializedName("price")
    val price: Double?,
    @SerializedName("skuId")
    val skuId: String?,
    @SerializedName("skuName")
    val skuName: String?,
    @SerializedName("categoryId")
    val categoryId: String?,
    @SerializedName("categoryName")
    val categoryName: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("viewTitle")
    val viewTitle: String?,
    @SerializedName("viewId")
    val viewId: String?,
    @SerializedName("trackingId")
    val trackingId: String?,
)
