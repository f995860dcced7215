package com.torlanix.data.model.infomodule

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.scalar.MetaField
import java.math.BigDecimal

/**
 * A product listed in an info-module (article, album, video) detail.
 */
data class InfoModuleCommonDetailDataItemList(
    @SerializedName("SalePageId")
    val salePageId: Int?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("PicList")
    val picList: List<String>?,
    @SerializedName("PicUrl")
    val picUrl: String?,
    @SerializedName("Price")
    val price: BigDecimal?,
    @SerializedName("SuggestPrice")
    val suggestPrice: BigDecimal?,
    @SerializedName("DisplayTags")
    val displayTags: List<DisplayTag>?,
    @SerializedName("PromotionPriceList")
    val promotionPriceList: List<PromotionPrice>?,
    @SerializedName("Metafields")
    val metafields: Map<String, MetaField>?,
)
