package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ShoppingCartData(
    @SerializedName("TotalPayment")
    val totalPayment: BigDecimal,
    @SerializedName("SubTotalPayment")
    val subTotalPayment: BigDecimal,
    @SerializedName("TotalFee")
    val totalFee: BigDecimal,
    @SerializedName("TotalQty")
    val totalQty: Int,
    @SerializedName("SelectedECouponSlaveId")
    val selectedECouponSlaveId: Long,
    @SerializedName("SalePageGroupList")
    val salePageGroupList: List<SalePageGroupList>,
    @SerializedName("SelectedDeliveryPeriodList")
    val selectedDeliveryPeriodList: List<SelectedDeliveryPeriod>? = null,
    @SerializedName("SelectedMaxDeliveryCounts")
    val selectedMaxDeliveryCounts: List<SelectedMaxDeliveryCount>? = null,
    @SerializedName("TotalDiscount")
    val totalDiscount: BigDecimal? = null,
    @SerializedName("SelectedCheckoutPayTypeGroup")
    val selectedCheckoutPayTypeGroup: DisplayPayType? = null,
    @SerializedName("SelectedCheckoutShippingTypeGroup")
    val selectedCheckoutShippingTypeGroup: DisplayShippingType? = null,
)
