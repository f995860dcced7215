package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import java.math.BigDecimal

/**
 * One sale page (a SKU with its quantity) in a cart group, with its prices, promotions, gifts and
 * the purchase rules the cart applies to it. The quantity is edited in place by the cart.
 */
data class SalePageList(
    @SerializedName("SalePageId")
    val salePageId: Int,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Int,
    @SerializedName("SaleProductId")
    val saleProductId: Int = 0,
    @SerializedName("SKUPropertyDisplay")
    val skuPropertyDisplay: String?,
    @SerializedName("Qty")
    var qty: Int,
    @SerializedName("QtyLimit")
    val qtyLimit: Int = 0,
    @SerializedName("TotalPayment")
    val totalPayment: BigDecimal?,
    @SerializedName("AveragePayment")
    val averagePayment: BigDecimal?,
    @SerializedName("TotalDiscount")
    val totalDiscount: BigDecimal? = null,
    @SerializedName("Price")
    val price: BigDecimal? = null,
    @SerializedName("SuggestPrice")
    val suggestPrice: BigDecimal? = null,
    @SerializedName("PicUrl")
    val picUrl: String? = null,
    @SerializedName("Code")
    val code: String? = null,
    @SerializedName("SalePageGroupSeq")
    val salePageGroupSeq: Int = 0,
    @SerializedName("SalePageKindDef")
    val salePageKindDef: String? = null,
    @SerializedName("SaleProductShippingTypeDef")
    val saleProductShippingTypeDef: String? = null,
    @SerializedName("DeliveryTypeList")
    val deliveryTypeList: List<DeliveryType> = emptyList(),
    @SerializedName("DeliveryPeriodList")
    val deliveryPeriodList: List<DeliveryPeriodList>? = null,
    @SerializedName("SelectedRegularOrderSetting")
    val selectedRegularOrderSetting: SalePageSelectedRegularOrderSetting? = null,
    @SerializedName("PointsPayPair")
    val pointsPayPair: PointsPayPairs? = null,
    @SerializedName("PromotionList")
    val promotionList: List<SalePagePromotionList>? = null,
    @SerializedName("SalePageGiftList")
    val salePageGiftList: List<SalePageGiftList>? = null,
    @SerializedName("PurchaseExtraAmountThreshold")
    val purchaseExtraAmountThreshold: BigDecimal? = null,
    @SerializedName("AppOnlyPromotion")
    val appOnlyPromotion: Boolean? = null,
    @SerializedName("IsApplicableSelectedECoupon")
    val isApplicableSelectedECoupon: Boolean = false,
    @SerializedName("IsEnableBookingPickupDate")
    val isEnableBookingPickupDate: Boolean = false,
    @SerializedName("IsExcludeECouponByPromotion")
    val isExcludeECouponByPromotion: Boolean = false,
    @SerializedName("IsExcludeECouponDiscount")
    val isExcludeECouponDiscount: Boolean = false,
    @SerializedName("IsExcludePromotionByECoupon")
    val isExcludePromotionByECoupon: Boolean = false,
    @SerializedName("IsPointsPayPair")
    val isPointsPayPair: Boolean = false,
    @SerializedName("IsPromotionMutuallyExclusive")
    val isPromotionMutuallyExclusive: Boolean = false,
    @SerializedName("IsPurchaseExtra")
    val isPurchaseExtra: Boolean = false,
    @SerializedName("IsRetailStoreSalePage")
    val isRetailStoreSalePage: Boolean = false,
    @SerializedName("SaleProductSkuOuterId")
    val saleProductSkuOuterId: String? = null,
    @SerializedName("PayShippingIntersectionStatus")
    val payShippingIntersectionStatus: PayShippingIntersectionStatus? = null,
    @SerializedName("TemperatureTypeDef")
    val temperatureTypeDef: String? = null,
    @SerializedName("IsGiftECouponSalePage")
    val isGiftECouponSalePage: Boolean = false,
)
