package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** One shipping type group of the checkout (an entry of DisplayShippingTypeList, or the selected one). */
data class DisplayShippingType(
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("ShippingProfileTypeDef")
    var shippingProfileTypeDef: String? = null,
    @SerializedName("DeliveryTypeList")
    var deliveryTypeList: List<DeliveryType> = arrayListOf(),
    @SerializedName("ShippingAreaId")
    var shippingAreaId: Long? = null,
    @SerializedName("TotalFee")
    var totalFee: BigDecimal = BigDecimal.ZERO,
    @SerializedName("Fee")
    var fee: BigDecimal = BigDecimal.ZERO,
    @SerializedName("IsRecommand")
    var isRecommand: Boolean = false,
    @SerializedName("PayShippingPromotionList")
    var payShippingPromotionList: List<PayShippingPromotion>? = null,
    @SerializedName("TotalPromotionDiscount")
    var totalPromotionDiscount: BigDecimal = BigDecimal.ZERO,
)
