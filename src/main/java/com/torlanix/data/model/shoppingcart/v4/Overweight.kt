package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The cart's weight check (ShoppingCartData's Overweight): whether its normal products, its free
 * gifts or the lines of the selected delivery type weigh more than the delivery type takes, whether
 * the cart ships by more than one delivery type, and the shop's message for it.
 */
data class Overweight(
    @SerializedName("IsNormalProductsOverweight")
    val isNormalProductsOverweight: Boolean? = null,
    @SerializedName("IsFreeGiftOverweight")
    val freeGiftOverweight: Boolean? = null,
    @SerializedName("IsSelectedDeliveryOverweight")
    val selectedDeliveryOverweight: Boolean? = null,
    @SerializedName("IsMultipleDeliveryType")
    val multipleDeliveryType: Boolean? = null,
    @SerializedName("OverweightMessage")
    val overweightMessage: String? = null,
) {
    fun isFreeGiftOverweight(): Boolean = freeGiftOverweight == true

    fun isSelectedDeliveryOverweight(): Boolean = selectedDeliveryOverweight == true

    fun isMultipleDeliveryType(): Boolean = multipleDeliveryType == true

    /** Any of the cart's weights is over its limit. */
    fun isOverweight(): Boolean = isNormalProductsOverweight == true || isFreeGiftOverweight() || isSelectedDeliveryOverweight()
}
