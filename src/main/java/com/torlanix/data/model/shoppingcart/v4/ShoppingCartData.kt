/*
 * Holds the cart that Gson fills from the "Data" object of a ShoppingCartV4 answer. It carries
 * money as BigDecimal, counts as Int and coupon slave ids as Long, along with the pay, shipping
 * and area chosen, and the coupon, gift and promotion lists. It also holds the sale page groups
 * and the sale page lists named for sold out, unmapping checkout, insufficient points, no
 * available checkout period and an unreached extra-amount threshold. Each property reads the JSON
 * key in its @SerializedName, and that key must stay fixed when a property is renamed;
 * selectedMaxDeliveryCounts and giftPromotionSelectedInfo already differ from their keys. The one
 * method, hasCrmShopContract, looks only at crmMemberTier.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.ecoupon.ECouponClaimAll
import com.torlanix.data.model.ecoupon.ECouponCouponDetail
import com.torlanix.data.model.ecoupon.GiftECouponDetail
import com.torlanix.data.model.ecoupon.ShippingCouponDetail
import java.math.BigDecimal

/**
 * Every constructor parameter has a default, so Kotlin adds a no-argument constructor, which Gson
 * uses, and a key missing from the JSON keeps its default. totalPayment, subTotalPayment,
 * totalFee, memberTierPromotionDiscount and totalWeight fall back to BigDecimal.ZERO, and
 * totalQty, selectedECouponSlaveId and selectedDesignatePaymentPromotionId fall back to 0.
 * totalDiscount, totalPrice, eCouponDiscount, normalPromotionDiscount and
 * unReachPurchaseExtraAmount stay null, so readers must tell a missing amount from a zero one.
 * salePageGroupList and reachQtyPromotionList default to empty lists, checkoutType to a new
 * CheckoutType, and the other lists to null.
 */
data class ShoppingCartData(
    @SerializedName("TotalPayment")
    val totalPayment: BigDecimal = BigDecimal.ZERO,
    @SerializedName("SubTotalPayment")
    val subTotalPayment: BigDecimal = BigDecimal.ZERO,
    @SerializedName("TotalFee")
    val totalFee: BigDecimal = BigDecimal.ZERO,
    @SerializedName("TotalQty")
    val totalQty: Int = 0,
    @SerializedName("SelectedECouponSlaveId")
    val selectedECouponSlaveId: Long = 0,
    @SerializedName("SalePageGroupList")
    val salePageGroupList: List<SalePageGroupList> = emptyList(),
    @SerializedName("SelectedDeliveryPeriodList")
    val selectedDeliveryPeriodList: List<SelectedDeliveryPeriod>? = null,
    @SerializedName("SelectedMaxDeliveryCountList")
    val selectedMaxDeliveryCounts: List<SelectedMaxDeliveryCount>? = null,
    @SerializedName("TotalDiscount")
    val totalDiscount: BigDecimal? = null,
    @SerializedName("SelectedCheckoutPayTypeGroup")
    val selectedCheckoutPayTypeGroup: DisplayPayType? = null,
    @SerializedName("SelectedCheckoutShippingTypeGroup")
    val selectedCheckoutShippingTypeGroup: DisplayShippingType? = null,
    @SerializedName("ShopId")
    val shopId: Int? = null,
    @SerializedName("CheckoutType")
    val checkoutType: CheckoutType = CheckoutType(),
    @SerializedName("SelectedShippingArea")
    val selectedShippingArea: ShippingArea? = null,
    @SerializedName("PromoCodeInfo")
    val promoCodeInfo: PromoCodeInfo? = null,
    @SerializedName("HasActiveEcouponCode")
    val hasActiveEcouponCode: Boolean? = null,
    @SerializedName("ECouponCouponDetailList")
    val eCouponCouponDetailList: List<ECouponCouponDetail>? = null,
    @SerializedName("SelectedShippingECouponSlaveId")
    val selectedShippingECouponSlaveId: Long? = null,
    @SerializedName("ShippingCouponDetailList")
    val shippingCouponDetailList: List<ShippingCouponDetail>? = null,
    @SerializedName("GiftECouponCouponDetailList")
    val giftECouponCouponDetailList: List<GiftECouponDetail>? = null,
    @SerializedName("PromotionList")
    val promotionList: List<PromotionList>? = null,
    @SerializedName("SelectedGiftList")
    val giftPromotionSelectedInfo: List<GiftPromotionSelectedInfo>? = null,
    @SerializedName("SalePageGiftECouponGroupList")
    val salePageGiftECouponGroupList: List<SalePageGroupList>? = null,
    @SerializedName("SoldoutSalePageList")
    val soldoutSalePageList: List<SalePageList>? = null,
    @SerializedName("UnMappingCheckoutSalePageList")
    val unMappingCheckoutSalePageList: List<SalePageList>? = null,
    @SerializedName("InsufficientPointsSalePageList")
    val insufficientPointsSalePageList: List<SalePageList>? = null,
    @SerializedName("NoAvailableCheckoutPeriodSalePageList")
    val noAvailableCheckoutPeriodSalePageList: List<SalePageList>? = null,
    @SerializedName("UnReachPurchaseExtraAmountThresholdSalePageList")
    val unReachPurchaseExtraAmountThresholdSalePageList: List<SalePageList>? = null,
    @SerializedName("UnReachPurchaseExtraAmount")
    val unReachPurchaseExtraAmount: BigDecimal? = null,
    @SerializedName("TotalSalePageCount")
    val totalSalePageCount: Int? = null,
    @SerializedName("MemberTierPromotionDiscount")
    val memberTierPromotionDiscount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("NormalPromotionDiscount")
    val normalPromotionDiscount: BigDecimal? = null,
    @SerializedName("TotalPrice")
    val totalPrice: BigDecimal? = null,
    @SerializedName("ECouponDiscount")
    val eCouponDiscount: BigDecimal? = null,
    @SerializedName("ECouponClaimAll")
    val eCouponClaimAll: ECouponClaimAll? = null,
    @SerializedName("LoyaltyPoint")
    val loyaltyPoint: LoyaltyPoint? = null,
    @SerializedName("CrmMemberTier")
    val crmMemberTier: CartCrmMemberTier? = null,
    @SerializedName("NextStepButtonInfo")
    val nextStepButtonInfo: NextStepButtonInfo? = null,
    @SerializedName("NextStepAlert")
    val nextStepAlert: NextStepAlert? = null,
    @SerializedName("LocationInfoEntity")
    val locationInfoEntity: LocationInfoEntity? = null,
    @SerializedName("ShippingAreaList")
    val shippingAreaList: List<ShippingArea>? = null,
    @SerializedName("SubShippingAreaList")
    val subShippingAreaList: List<ShippingArea>? = null,
    @SerializedName("CanOverseaShipping")
    val canOverseaShipping: Boolean? = null,
    @SerializedName("HasAbroadStorePickup")
    val hasAbroadStorePickup: Boolean? = null,
    @SerializedName("IsAllSubShippingAreasPopulated")
    val isAllSubShippingAreasPopulated: Boolean? = null,
    @SerializedName("Overweight")
    val overweight: Overweight? = null,
    @SerializedName("SelectedDesignatePaymentPromotionId")
    val selectedDesignatePaymentPromotionId: Long = 0,
    @SerializedName("FreeGiftPromotionList")
    val freeGiftPromotionList: List<FreeGiftPromotion>? = null,
    /** the cart's weight, in grams */
    @SerializedName("TotalWeight")
    val totalWeight: BigDecimal = BigDecimal.ZERO,
    @SerializedName("ReachQtyPromotionList")
    val reachQtyPromotionList: List<ReachQtyPromotionList> = emptyList(),
) {
    /** Whether the shop's member tiers (CRM) apply to this cart: the cart names the member's card. */
    fun hasCrmShopContract(): Boolean = crmMemberTier != null
}
