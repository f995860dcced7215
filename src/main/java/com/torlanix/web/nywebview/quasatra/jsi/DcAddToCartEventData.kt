package com.torlanix.web.nywebview.quasatra.jsi

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import java.math.BigDecimal

/**
 * Data class for AddToCart tracking event from JSI bridge.
 */
@JsiEvent(eventName = "AddToCart", method = JsiMethod.Tracking)
data class DcAddToCartEventData(
    @SerializedName("viewType") val viewType: String?,
    @SerializedName("viewId") val viewId: String?,
    @SerializedName("itemId") val itemId: String?,
    @SerializedName("itemName") val itemName: String?,
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("skuName") val skuName: String?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("categoryId") val categoryId: String?,
    @SerializedName("categoryName") val categoryName: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("viewTitle") val viewTitle: String?,
    @SerializedName("trackingId") val trackingId: String?,
    @SerializedName("contentSource") val contentSource: String?,
)
