package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** The store the cart is bound to (retail-store carts): its location id and name. */
data class LocationInfoEntity(
    @SerializedName("LocationId") val locationId: Int? = null,
    @SerializedName("LocationName") val locationName: String? = null,
)
