/*
 * Holds the payload of a purchase tracking event as immutable data. Gson fills each property from
 * the JSON key named in its SerializedName annotation, and any key missing from the JSON leaves
 * that property null.
 */
package com.torlanix.nineyiwebview.jsievent.track

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * Every property is nullable, so readers must handle a missing item list, total or coupon id.
 * Money values are Double, while totalQty is an Int.
 */
@JsiEvent(eventName = "EcommercePurchase", method = JsiMethod.Tracking)
data class EcommercePurchaseEvent(
    @SerializedName("salePageList")
    val salePageList: List<TrackingSalePage>?,
    @SerializedName("totalQty")
    val totalQty: Int?,
    @SerializedName("isUsedCoupon")
    val isUsedCoupon: Boolean?,
    @SerializedName("selectedCouponSlaveId")
    val selectedCouponSlaveId: String?,
    @SerializedName("shippingFee")
    val shippingFee: Double?,
    @SerializedName("totalPayment")
    val totalPayment: Double?,
    @SerializedName("payTypeName")
    val payTypeName: String?,
    @SerializedName("shippingTypeName")
    val shippingTypeName: String?,
    @SerializedName("transactionId")
    val transactionId: String?,
    @SerializedName("discount")
    val discount: Double?,
    @SerializedName("ver")
    val ver: String?
)
