package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One way a cart group or sale page can be delivered (its shipping profile), with the fee it
 * charges: how (FeeTypeDef), the total, whether the free-shipping threshold is reached, and the
 * shipping coupon's discount on it.
 */
data class DeliveryType(
    @SerializedName("ShippingProfileTypeDef")
    val shippingProfileTypeDef: String?,
    @SerializedName("FeeTypeDef")
    val feeTypeDef: String? = null,
    @SerializedName("TotalFee")
    val totalFee: BigDecimal = BigDecimal.ZERO,
    @SerializedName("IsReachFreeFee")
    val isReachFreeFee: Boolean = false,
    @SerializedName("ShippingCouponDiscount")
    val shippingCouponDiscount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("IsSelected")
    var isSelected: Boolean = false,
    @SerializedName("TypeName")
    val typeName: String? = null,
    @SerializedName("TemperatureTypeDef")
    val temperatureTypeDef: String? = null,
    /** the most this delivery type carries, in grams */
    @SerializedName("WeightLimit")
    val weightLimit: BigDecimal? = null,
    @SerializedName("OriginalFeeTypeDef")
    val originalFeeTypeDef: String? = null,
    @SerializedName("Fee")
    val fee: BigDecimal = BigDecimal.ZERO,
    @SerializedName("Id")
    val id: Int = 0,
    @SerializedName("Description")
    val description: String = "",
    @SerializedName("ShippingCouponSlaveId")
    val shippingCouponSlaveId: Long = 0L,
    @SerializedName("EnabledCombineTradesOrderFee")
    val enabledCombineTradesOrderFee: Boolean = false,
    @SerializedName("IsEnableBookingPickupDate")
    val isEnableBookingPickupDate: Boolean = false,
) {
    /** Whether the member can book the pickup date of this delivery type (the row's tag). */
    fun canBookingPickupDate(): Boolean = isEnableBookingPickupDate
}
