package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** One way a cart group or sale page can be delivered (its shipping profile). */
data class DeliveryType(
    @SerializedName("ShippingProfileTypeDef")
    val shippingProfileTypeDef: String?,
)
