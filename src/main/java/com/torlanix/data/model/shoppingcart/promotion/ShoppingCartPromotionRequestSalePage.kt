package com.torlanix.data.model.shoppingcart.promotion

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import java.math.BigDecimal

/** A cart line as the cart's promotion calls send it: the sale page, its SKU, quantity and price. */
data class ShoppingCartPromotionRequestSalePage(
    @SerializedName("SalePageId") val salePageId: Long,
    @SerializedName("SaleProductSKUId") val saleProductSkuId: Long,
    @SerializedName("Qty") val qty: Int,
    @SerializedName("Price") val price: BigDecimal?,
) {
    companion object {
        /** The lines of every group of the cart; none without cart data. */
        @JvmStatic
        fun from(data: ShoppingCartData?): List<ShoppingCartPromotionRequestSalePage> =
            data?.salePageGroupList.orEmpty().flatMap { it.salePageList.orEmpty() }.map {
                ShoppingCartPromotionRequestSalePage(it.salePageId.toLong(), it.saleProductSKUId.toLong(), it.qty, it.price)
            }
    }
}
