package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * 我的折價券使用的 entity
 */
data class MemberCoupon(
    @SerializedName("Id")
    val couponId: Long?,
    @SerializedName("SlaveId")
    val couponSlaveId: Long?,
    @SerializedName("TypeDef")
    val couponType: CouponType?,
    @SerializedName("DiscountTypeDef")
    val discountType: CouponDiscountType?,
    @SerializedName("ActTypeDef")
    val actType: CouponActType?,
    @SerializedName("ECouponCustomId")
    val eCouponCustomId: Long?,
    @SerializedName("ECouponCustomName")
    val eCouponCustomName: String?,
    @SerializedName("IsOffline")
    val isOffline: Boolean?,
    @SerializedName("IsOnline")
    val isOnline: Boolean?,
    @SerializedName("CatalogList")
    val catalogList: List<CouponCatalog>?,
    @SerializedName("DiscountPrice")
    val discountPrice: BigDecimal?,
    @SerializedName("DiscountPercent")
    val discountPercent: BigDecimal?,
    @SerializedName("TicketDisplayText")
    val displayText: String?,
    @SerializedName("IsApplicableForSomeProducts")
    val isApplicableForSomeProducts: Boolean?,
    @SerializedName("UsingMinPiece")
    val pieceThreshold: Int?,
    @SerializedName("UsingMinPrice")
    val priceThreshold: BigDecimal?,
    @SerializedName("ImgUrl")
    val imageUrl: String?,
    @SerializedName("UsingStartDateTime")
    val usingStartDateTime: TorlanixDate?,
    @SerializedName("UsingEndDateTime")
    val usingEndDateTime: TorlanixDate?,
    @SerializedName("Sort")
    val sort: Int?,
    @SerializedName("Status")
    val status: MyCouponStatus?,
    @SerializedName("ECouponVerificationTypeDef")
    val verificationType: CouponVerificationType?,
    @SerializedName("IsExchangeLocation")
    val isExchangeLocation: Boolean?,
    @SerializedName("ExchangeLocationId")
    val exchangeLocationId: Long?,
    @SerializedName("OuterRedeemCode")
    val offlineUseOuterCode: String?,
    @SerializedName("OuterRedeemUrl")
    val offlineUseOuterUrl: String?,
    @SerializedName("ShowRedeemButton")
    val showRedeemButton: Boolean?,
)
