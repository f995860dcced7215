package com.torlanix.data.model.promotion.v3

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import java.math.BigDecimal

/**
 * A sale page in a promotion basket (the promotion engine's calculation): its SKU and quantity, and
 * what the basket shows of it (picture, titles, price, the most that can be bought, its promotion
 * tags, points pricing and the items that come with it).
 */
data class PromotionEngineCalculateSalePage(
    @SerializedName("SaleProductSKUId")
    val saleProductSKUId: Long,
    @SerializedName("Qty")
    var qty: Int,
    @SerializedName("SalePageId")
    val salePageId: Long = 0,
    @SerializedName("Price")
    val price: BigDecimal? = null,
    @SerializedName("SalePageImageUrl")
    val salePageImageUrl: String? = null,
    @SerializedName("SkuDisplayTitle")
    val skuDisplayTitle: String? = null,
    @SerializedName("SaleProductTitle")
    val saleProductTitle: String? = null,
    @SerializedName("MaxQty")
    var maxQty: Int? = null,
    @SerializedName("SalePagePromotionTags")
    var salePagePromotionTags: List<String>? = null,
    @SerializedName("PairsPoints")
    val pairsPoints: Int? = null,
    @SerializedName("PairsPrice")
    val pairsPrice: BigDecimal? = null,
    @SerializedName("PairsId")
    val pairsId: Int? = null,
    @SerializedName("RelatedItemGroupEntity")
    val relatedItemGroupEntity: List<RelatedItemGroupEntity>? = null,
    @SerializedName("PromotionPriceList")
    val promotionPriceList: List<PricePromotionResponse>? = null,
)
