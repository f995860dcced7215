/*
 * Maps a sale-page JSON response into Gson-bound data classes. The response holds a return code
 * and a list of sale page entries. Each entry carries pricing, stock and scheduling flags, display
 * tags, promotion prices and an optional group of linked sale pages. Nearly every property is
 * nullable, so callers must handle absent keys rather than rely on defaults.
 */
package com.torlanix.data.model.salepage

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.scalar.MetaField
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import java.math.BigDecimal

/**
 * JvmSuppressWildcards keeps the Java-visible element type exact (List<Data> rather than a
 * wildcard), which matters to reflection-based parsers that read generic signatures.
 */
data class CmsSalePage(
    @SerializedName("ReturnCode")
    val returnCode: String?,
    @SerializedName("Data")
    val data: @JvmSuppressWildcards List<Data?>?
) {

    /**
     * One sale page entry. Only salePageId is non-null. Because this class has no no-argument
     * constructor, Gson allocates it without running the constructor, so a missing "Id" yields 0
     * and the metafields default is not applied through the constructor. The metafields property
     * accepts either "metafields" or "Metafields" as its JSON key.
     */
    data class Data(
        @SerializedName("Id")
        val salePageId: Int,
        @SerializedName("SalePageCode")
        val salePageCode: String?,
        @SerializedName("Title")
        val title: String?,
        @SerializedName("DynamicPicUrl")
        val dynamicPicUrl: String?,
        @SerializedName("IsDynamicPic")
        val isDynamicPic: Boolean?,
        @SerializedName("PicList")
        val picList: List<String?>?,
        @SerializedName("PicUrl")
        val picUrl: String?,
        @SerializedName("Price")
        val price: BigDecimal?,
        @SerializedName("SuggestPrice")
        val suggestPrice: BigDecimal?,
        @SerializedName("SellingQty")
        val sellingQty: Int?,
        @SerializedName("StatusDef")
        val statusDef: String?,
        @SerializedName("IsComingSoon")
        val isComingSoon: Boolean?,
        @SerializedName("IsSoldOut")
        val isSoldOut: Boolean?,
        @SerializedName("SellingStartDateTime")
        val sellingStartDateTime: TorlanixDate?,
        @SerializedName("SoldOutActionType")
        val soldOutActionType: String?,
        @SerializedName("PriceDisplayType")
        val priceDisplayType: PriceDisplayType?,
        @SerializedName("PairsPoints")
        val pairsPoints: Int?,
        @SerializedName("PairsPrice")
        val pairsPrice: BigDecimal?,
        @SerializedName("DisplayTags")
        val displayTags: @JvmSuppressWildcards List<DisplayTagGroup?>?,
        @SerializedName("PromotionPriceList")
        val promotionPriceList: List<PricePromotionResponse?>?,
        @SerializedName("IsRestricted")
        val isRestricted: Boolean?,
        @SerializedName("SalePageGroup")
        val salePageGroup: SalePageGroup?,
        @SerializedName("ListingStartDateTime")
        val listingStartDateTime: TorlanixDate?,
        @SerializedName("IsShowSellingStartDateTime")
        val isShowSellingStartDateTime: Boolean?,
        @SerializedName("EnableIsComingSoon")
        val enableIsComingSoon: Boolean?,
        @SerializedName(value = "metafields", alternate = ["Metafields"])
        val metafields: Map<String, MetaField>? = null
    )

    /**
     * Groups related sale pages under a title and an icon style; the JSON key for its item list is
     * "SalePageItems", not "GroupItems".
     */
    data class SalePageGroup(
        @SerializedName("GroupTitle")
        val groupTitle: String?,
        @SerializedName("GroupIconStyle")
        val groupIconStyle: String?,
        @SerializedName("SalePageItems")
        val groupItems: @JvmSuppressWildcards List<GroupItem?>?
    ) {

        // One linked sale page in a group, identified by id and reached through itemUrl; unlike in
        // Data, its id is nullable.
        data class GroupItem(
            @SerializedName("SalePageId")
            val salePageId: Int?,
            @SerializedName("GroupItemTitle")
            val itemTitle: String?,
            @SerializedName("ItemUrl")
            val itemUrl: String?
        )
    }
}
