package com.torlanix.data.model.shoppingcart.promotion.promocode

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage

/** The cart's promo-code trial: the cart's shop, shipping area, sale pages and pay types, and the code. */
class ShoppingCartPromoCodeCalculateRequest(
    @SerializedName("ShopId") val shopId: Long = 0L,
    @SerializedName("WebStoreCartSellerShippingId") val webStoreCartSellerShippingId: Long = 0L,
    @SerializedName("SalePageList") val salePageList: List<ShoppingCartPromotionRequestSalePage> = emptyList(),
    @SerializedName("PromoCode") val promoCode: String = "",
    @SerializedName("PayTypeList") val payTypeList: List<String> = emptyList(),
)
