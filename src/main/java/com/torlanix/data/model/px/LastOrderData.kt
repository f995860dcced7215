/*
 * Gson model of a member's latest order: member id, order group code, order time, shipping and
 * payment profile types, and receiver name, address and phone.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/**
 * All fields are nullable, so absent JSON keys stay null; shippingType and payType map to
 * ShippingProfileType and PayProfileType.
 */
data class LastOrderData(
    @SerializedName("MemberId")
    val memberId: Int?,
    @SerializedName("TradesOrderGroupCode")
    val tradesOrderGroupCode: String?,
    @SerializedName("OrderDateTime")
    val orderDateTime: TorlanixDate?,
    @SerializedName("ShippingProfileType")
    val shippingType: String?,
    @SerializedName("PayProfileType")
    val payType: String?,
    @SerializedName("ReceiverName")
    val receiverName: String?,
    @SerializedName("ReceiverAddress")
    val receiverAddress: String?,
    @SerializedName("ReceiverPhone")
    val receiverPhone: String?
)
