package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName

/**
 * The cart's promotion call's answer (GetShoppingCartPromotionInfo): the promotions the cart's
 * lines take part in and, per line, whether a promotion rewards it or is app-only.
 */
class ShoppingCartPromotionResponse(
    @SerializedName("Data") val data: Data? = null,
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
) {
    class Data(
        @SerializedName("PromotionList") val promotionList: List<ShoppingCartPromotionInfo>? = null,
        @SerializedName("SalePageList") val salePageList: List<ShoppingCartSalePagePromotionInfo>? = null,
    )
}
