/*
 * Describes the "CheckoutProgress" tracking event, which holds a step number, a title, a version
 * string and a product list, each mapped from its JSON key. The nested Product class gives the
 * fields of each entry in that list.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import java.math.BigDecimal

@JsiEvent(
    eventName = "CheckoutProgress",
    method = JsiMethod.Tracking,
)
/**
 * All fields are nullable, so any of these JSON keys may be missing from the payload.
 */
data class CheckoutProgressEvent(
    @SerializedName("step")
    val step: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("ver")
    val ver: String?,
    @SerializedName("products")
    val products: List<Product>?,
) {
    /**
     * One product entry. The JSON key "id" maps to productId, and price is read as a BigDecimal
     * rather than a Double.
     */
    data class Product(
        @SerializedName("imageUrl")
        val imageUrl: String?,
        @SerializedName("id")
        val productId: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("categoryId")
        val categoryId: String?,
        @SerializedName("price")
        val price: BigDecimal?,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("hasStock")
        val hasStock: Boolean?,
        @SerializedName("stockQty")
        val stockQty: Int?,
    )
}
