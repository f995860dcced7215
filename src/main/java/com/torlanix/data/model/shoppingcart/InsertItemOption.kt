package com.torlanix.data.model.shoppingcart

import com.google.gson.annotations.SerializedName

/**
 * The regular-order choice sent with an add to cart ([AddToShoppingCartRequest.optionalInfo]): the
 * buy type ([BuyTypeOption.value]), the delivery period and the number of deliveries.
 */
class InsertItemOption(
    @SerializedName("buyType") val buyType: Int,
    @SerializedName("deliverPeriod") val deliverPeriod: Int,
    @SerializedName("deliverTimes") val deliverTimes: Int,
)
