/*
 * Maps one product from CMS data JSON. It covers sale page identity, title, prices, pictures,
 * stock and sold-out state, selling and listing times, display tags, promotion prices, restriction
 * and coming-soon flags, and metafields. It only holds values and does nothing beyond Gson's field
 * mapping.
 */
package com.torlanix.data.bffmodel.cms.data

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.scalar.MetaField
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

/**
 * Every property is nullable with a null default, so Kotlin also generates a no-argument
 * constructor and any key missing from the JSON stays null. Money amounts are BigDecimal so
 * decimal prices keep their exact digits. Times stay as raw Long values. Metafields is read from
 * either the metafields or the Metafields key, keyed by string.
 */
data class ProductDataResponse(
        @SerializedName("salePageId")
        val salePageId: Int? = null,

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("price")
        val price: BigDecimal? = null,

        @SerializedName("picUrl")
        val picUrl: String? = null,

        @SerializedName("dynamicPicUrl")
        val dynamicPicUrl: String? = null,

        @SerializedName("isDynamicPic")
        val isDynamicPic: Boolean? = null,

        @SerializedName("picList")
        val picList: List<String>? = null,

        @SerializedName("suggestPrice")
        val suggestPrice: BigDecimal? = null,

        @SerializedName("sellingQty")
        val sellingQty: Int? = null,

        @SerializedName("isSoldOut")
        val isSoldOut: Boolean? = null,

        @SerializedName("statusDef")
        val statusDef: String? = null,

        @SerializedName("salePageCode")
        val salePageCode: String? = null,

        @SerializedName("sellingStartDateTime")
        val sellingStartDateTime: Long? = null,

        @SerializedName("soldOutActionType")
        val soldOutActionType: String? = null,

        @SerializedName("priceDisplayType")
        val priceDisplayType: PriceDisplayType? = null,

        @SerializedName("pairsPrice")
        val pairsPrice: BigDecimal? = null,

        @SerializedName("pairsPoints")
        val pairsPoints: Int? = null,

        @SerializedName("displayTags")
        val displayTags: List<DisplayTagGroup>? = null,

        @SerializedName("promotionPrices")
        val promotionPrices: List<PricePromotionCmsResponse>? = null,

        @SerializedName("isRestricted")
        val isRestricted: Boolean? = null,

        @SerializedName("listingStartDateTime")
        val listingStartDateTime: Long? = null,

        @SerializedName("isShowSellingStartDateTime")
        val isShowSellingStartDateTime: Boolean? = null,

        @SerializedName("enableIsComingSoon")
        val enableIsComingSoon: Boolean? = null,

        @SerializedName(value = "metafields", alternate = ["Metafields"])
        val metafields: Map<String, MetaField>? = null,
)
