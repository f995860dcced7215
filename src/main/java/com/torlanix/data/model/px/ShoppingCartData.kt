/*
 * Models a shopping cart response as Gson-mapped data classes, with nested types for pay type,
 * sale pages, promotions and free-shipping coupons. Each property is nullable because Gson leaves
 * absent JSON keys as null even on non-null Kotlin types. Money uses BigDecimal, so amounts parse
 * without floating-point rounding.
 */
package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.shoppingcart.v4.NextStepAlert
import com.torlanix.data.model.shoppingcart.v4.NextStepButtonInfo
import com.torlanix.data.model.shoppingcart.v4.PromoCodeInfo
import java.math.BigDecimal

/**
 * The JSON key "TotalFee" is read into shippingFee, so searching for the wire name won't find the
 * property.
 */
data class ShoppingCartData(
    @SerializedName("SelectedCheckoutPayTypeGroup") val payType: PayType?,
    @SerializedName("SalePageGroupList") val salePageGroupList: List<SalePageGroup>?,
    @SerializedName("SoldoutSalePageList") val soldOutSalePage: List<SalePage>?,
    @SerializedName("PromotionList") val promotionList: List<Promotion>?,
    @SerializedName("FreeShippingECouponList") val freeShippingECouponList: List<ShippingCouponDetail>?,
    @SerializedName("SelectedFreeShippingECouponSlaveId") val selectedFreeShippingECouponSlaveId: Long?,
    @SerializedName("TotalPrice") val totalPrice: BigDecimal?,
    @SerializedName("TotalPayment") val totalPayment: BigDecimal?,
    @SerializedName("NormalPromotionDiscount") val normalPromotionDiscount: BigDecimal?,
    @SerializedName("ECouponDiscount") val eCouponDiscount: BigDecimal?,
    @SerializedName("TotalFee") val shippingFee: BigDecimal?,
    @SerializedName("PromoCodeInfo") val promoCodeInfo: PromoCodeInfo?,
    @SerializedName("RetailStoreShippingInfo") val retailStoreShippingInfo: RetailStoreShippingInfo?,
    @SerializedName("NextStepButtonInfo") val nextStepButtonInfo: NextStepButtonInfo?,
    @SerializedName("NextStepAlert") val nextStepAlert: NextStepAlert?
) {

    /**
     * type holds the raw "StatisticsTypeDef" string; nothing here converts it, so unknown values
     * pass through unchanged.
     */
    data class PayType(
        @SerializedName("DisplayName") val displayName: String?,
        @SerializedName("StatisticsTypeDef") val type: String?,
    )

    data class RetailStoreShippingInfo(
        @SerializedName("ForcedPurchasedList") val forcedPurchasedList: List<String>?
    )

    /**
     * Both SalePageGroup lists and the top-level sold-out list use SalePage, so changing its
     * fields changes how both are parsed.
     */
    data class SalePage(
        @SerializedName("Title") val title: String?,
        @SerializedName("TotalPrice") val totalPrice: BigDecimal?,
        @SerializedName("Qty") val qty: Int?,
        @SerializedName("SalePageGiftList") val salePageGiftList: List<SalePageGift>?,
        @SerializedName("SaleProductSkuOuterId") val saleProductSkuOuterId: String?
    ) {
        data class SalePageGift(
            @SerializedName("Title") val title: String?,
            @SerializedName("SellingQty") val sellingQty: Int?
        )
    }

    /**
     * A missing "SalePageList" gives null, which differs from an empty list.
     */
    data class SalePageGroup(
        @SerializedName("SalePageList") val salePageList: List<SalePage>?
    )

    /**
     * The flags are Boolean?, so a missing key yields null, which is neither true nor false.
     */
    data class Promotion(
        @SerializedName("PromotionConditionTypeDef") val promotionConditionTypeDef: String?,
        @SerializedName("PromotionConditionDiscountTypeDef") val promotionConditionDiscountTypeDef: String?,
        @SerializedName("IsPromotionMatchCondition") val isPromotionMatchCondition: Boolean?,
        @SerializedName("IsPromotionFreeGiftSoldOut") val isPromotionFreeGiftSoldOut: Boolean?,
        @SerializedName("PromotionConditionTitle") val conditionTitle: String?,
        @SerializedName("PromotionDiscountTitle") val discountTitle: String?
    )

    /**
     * slaveId comes from the JSON key "Id", while the chosen coupon's id sits in the separate
     * top-level key "SelectedFreeShippingECouponSlaveId".
     */
    data class ShippingCouponDetail(
        @SerializedName("Id") val slaveId: Long?,
        @SerializedName("DiscountPrice") val discountPrice: BigDecimal?
    )
}
