package com.torlanix.data.model.promotion.v2

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** A product of a promotion of the older kind: its page, SKU, picture, title, prices and stock state. */
data class PromoteSalePageList(
    @SerializedName("SalePageId")
    val salePageId: Int = 0,
    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Long = 0,
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("SalePageImageUrl")
    val salePageImageUrl: String? = null,
    @SerializedName("Price")
    val price: BigDecimal? = null,
    @SerializedName("SuggestPrice")
    val suggestPrice: BigDecimal? = null,
    @SerializedName("IsSoldOut")
    val isSoldOut: Boolean = false,
    @SerializedName("SoldOutActionType")
    val soldOutActionType: String = "",
)

/** The products of a promotion of the older kind (GetPromotionSalePageListV2). */
data class PromoteSalePageListReturnCode(
    @SerializedName("ReturnCode")
    val returnCode: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Data")
    val data: List<PromoteSalePageList>? = null,
)
