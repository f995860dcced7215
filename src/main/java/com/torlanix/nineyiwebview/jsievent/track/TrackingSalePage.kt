/*
 * Describes one sale-page item with fourteen nullable fields covering identity, pricing, SKU,
 * image, category, currency and stock. Gson maps each field from the JSON key that matches its
 * name.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName

/**
 * Fuller than SimpleTrackingSalePage, which shares only salePageId, quantity and totalPayment.
 * Here quantity is Long, stockQty is Int and the three money fields are Double.
 */
data class TrackingSalePage(
    @SerializedName("title")
    val title: String?,

    @SerializedName("salePageId")
    val salePageId: String?,

    @SerializedName("quantity")
    val quantity: Long?,

    @SerializedName("price")
    val price: Double?,

    @SerializedName("averagePayment")
    val averagePayment: Double?,

    @SerializedName("totalPayment")
    val totalPayment: Double?,

    @SerializedName("skuId")
    val skuId: String?,

    @SerializedName("skuName")
    val skuName: String?,

    @SerializedName("skuOuterId")
    val skuOuterId: String?,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("categoryId")
    val categoryId: String?,

    @SerializedName("currency")
    val currency: String?,

    @SerializedName("hasStock")
    val hasStock: Boolean?,

    @SerializedName("stockQty")
    val stockQty: Int?,
)
