package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** A shipping coupon the member holds, as the cart lists it (ShippingCouponDetailList). */
data class ShippingCouponDetail(
    @SerializedName("Id") val id: Long? = null,
    @SerializedName("SlaveId") val slaveId: Long? = null,
    @SerializedName("TicketDisplayText") val ticketDisplayText: String? = null,
    @SerializedName("IsOffline") val isOffline: Boolean? = null,
    @SerializedName("DiscountTypeDef") val discountTypeDef: String? = null,
    @SerializedName("DiscountPrice") val discountPrice: BigDecimal? = null,
    @SerializedName("DiscountPercent") val discountPercent: Double? = null,
    @SerializedName("ECouponMaxDiscountLimit") val eCouponMaxDiscountLimit: BigDecimal? = null,
    @SerializedName("IsApplicableForSomeProducts") val isApplicableForSomeProducts: Boolean? = null,
    @SerializedName("HasECouponUsingMinPrice") val hasECouponUsingMinPrice: Boolean? = null,
    @SerializedName("ECouponUsingMinPrice") val eCouponUsingMinPrice: BigDecimal? = null,
    @SerializedName("IsAchieveUsingMinPrice") val isAchieveUsingMinPrice: Boolean? = null,
    @SerializedName("ECouponMinPriceBalance") val eCouponMinPriceBalance: BigDecimal? = null,
    @SerializedName("PieceThreshold") val pieceThreshold: Int? = null,
    @SerializedName("PieceThresholdBalance") val pieceThresholdBalance: Int? = null,
    @SerializedName("IsAchievePieceThreshold") val isAchievePieceThreshold: Boolean? = null,
    @SerializedName("IsShoppingCartItemsMeetRange") val isShoppingCartItemsMeetRange: Boolean? = null,
    @SerializedName("IsMatchShoppingCartShopShippingProfile") val isMatchShoppingCartShopShippingProfile: Boolean? = null,
    @SerializedName("UsingEndDateTime") val usingEndDateTime: TorlanixDate? = null,
)
