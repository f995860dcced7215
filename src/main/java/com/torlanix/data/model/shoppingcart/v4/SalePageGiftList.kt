package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/** A gift that comes with a sale page of the cart. */
data class SalePageGiftList(
    @SerializedName("GiftId")
    val giftId: Long,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Qty")
    val qty: Int,
)
