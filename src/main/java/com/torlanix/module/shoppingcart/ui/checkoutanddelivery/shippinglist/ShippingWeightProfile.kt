package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist

/**
 * Whether a shipping row's delivery is billed by weight, and which delivery the shop's weight
 * page is opened for (an overseas delivery or one delivery type, by its id).
 */
data class ShippingWeightProfile(
    val isWeightDelivery: Boolean,
    val deliveryTypeId: Int,
    val isOversea: Boolean,
) {
    val isShowWeightInfo: Boolean get() = isWeightDelivery

    val weightInfoType: String get() = if (isOversea) "Oversea" else "DeliveryType"

    val weightInfoValue: String get() = deliveryTypeId.toString()
}
