package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** A gift coupon the member holds, as the cart lists it (GiftECouponCouponDetailList). */
data class GiftECouponDetail(
    @SerializedName("Id") val id: Long? = null,
    @SerializedName("ECouponId") val eCouponId: Long? = null,
    @SerializedName("ECouponTypeDef") val eCouponTypeDef: String? = null,
    @SerializedName("TicketDisplayText") val ticketDisplayText: String? = null,
    @SerializedName("IsOnline") val isOnline: Boolean? = null,
    @SerializedName("IsOffline") val isOffline: Boolean? = null,
    @SerializedName("IsSelected") val isSelected: Boolean? = null,
    @SerializedName("HasStock") val hasStock: Boolean? = null,
    @SerializedName("HasECouponUsingMinPrice") val hasECouponUsingMinPrice: Boolean? = null,
    @SerializedName("ECouponUsingMinPrice") val eCouponUsingMinPrice: BigDecimal? = null,
    @SerializedName("IsAchieveUsingMinPrice") val isAchieveUsingMinPrice: Boolean? = null,
    @SerializedName("ECouponMinPriceBalance") val eCouponMinPriceBalance: BigDecimal? = null,
    @SerializedName("UsingEndDateTime") val usingEndDateTime: TorlanixDate? = null,
)
