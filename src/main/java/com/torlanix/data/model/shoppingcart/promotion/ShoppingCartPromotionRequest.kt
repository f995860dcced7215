package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

/** The cart's promotion call (GetShoppingCartPromotionInfo): the shop, the cart's lines and shipping area. */
class ShoppingCartPromotionRequest(
    @SerializedName("ShopId") val shopId: Long = 0L,
    @SerializedName("SalePageList") val salePages: List<ShoppingCartPromotionRequestSalePage> = emptyList(),
    @SerializedName("ShippingAreaId") val shippingAreaId: Long = 0L,
)
