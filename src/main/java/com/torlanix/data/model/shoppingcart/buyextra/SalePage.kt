package com.torlanix.data.model.shoppingcart.buyextra

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/** One product of the cart's buy-extra offer. */
data class SalePage(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Code") val code: String? = null,
    @SerializedName("SalePageKindDef") val salePageKindDef: String? = null,
    @SerializedName("PicUrl") val picUrl: String? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Price") val price: BigDecimal? = null,
    @SerializedName("SuggestPrice") val suggestPrice: BigDecimal? = null,
    @JvmField @SerializedName("PriceDisplayType") val priceDisplayType: PriceDisplayType? = null,
    @JvmField @SerializedName("PairsPrice") val pairsPrice: BigDecimal? = null,
    @JvmField @SerializedName("PairsPoints") val pairsPoints: Int? = null,
)
