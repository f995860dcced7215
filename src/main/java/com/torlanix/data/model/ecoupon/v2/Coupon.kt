/*
 * Holds one coupon as read from JSON by Gson, which fills each property from the key named in its
 * SerializedName annotation, not from its Kotlin name. Nested coupon types, dates and lists are
 * converted by Gson while parsing the same object.
 */
package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/**
 * Every property is nullable, so a key missing from the payload leaves null rather than failing,
 * and callers must null-check each field. Prices, percentages and the minimum spend use BigDecimal
 * so they keep exact decimal digits. As a data class, its equality and copy cover every property,
 * lists included.
 */
data class Coupon(
    @SerializedName("Id") val couponId: Long?,
    @SerializedName("TypeDef") val couponType: CouponType?,
    @SerializedName("DiscountTypeDef") val discountType: CouponDiscountType?,
    @SerializedName("ActTypeDef") val actType: CouponActType?,
    @SerializedName("CatalogList") val catalogList: List<CouponCatalog>?,
    @SerializedName("IsOffline") val isOffline: Boolean?,
    @SerializedName("IsOnline") val isOnline: Boolean?,
    @SerializedName("DiscountPrice") val discountPrice: BigDecimal?,
    @SerializedName("DiscountPercent") val discountPercent: BigDecimal?,
    @SerializedName("CrmShopMemberCardList") val memberTierList: List<CouponMemberTier>?,
    @SerializedName("TicketDisplayText") val displayText: String?,
    @SerializedName("IsApplicableForSomeProducts") val isApplicableForSomeProducts: Boolean?,
    @SerializedName("UsingMinPiece") val pieceThreshold: Int?,
    @SerializedName("UsingMinPrice") val priceThreshold: BigDecimal?,
    @SerializedName("ImgUrl") val imageUrl: String?,
    @SerializedName("Sort") val sort: Int?,
    @SerializedName("UseDurationType") val durationType: CouponDurationType?,
    @SerializedName("StartDateTime") val startDateTime: TorlanixDate?,
    @SerializedName("EndDateTime") val endDateTime: TorlanixDate?,
    @SerializedName("UsingStartDateTime") val usingStartDateTime: TorlanixDate?,
    @SerializedName("UsingEndDateTime") val usingEndDateTime: TorlanixDate?,
    @SerializedName("TotalQty") val totalQty: Int?,
    @SerializedName("ECouponCustomName") val eCouponCustomName: String?,
    @SerializedName("IsAssignLocationDispatched") val isAssignLocationDispatched: Boolean?,
    @SerializedName("MemberCollectionDisplayName") val memberCollectionDisplayName: String?,
    @SerializedName("MemberCollectionIdList") val memberCollectionIdList: List<String>?
)
