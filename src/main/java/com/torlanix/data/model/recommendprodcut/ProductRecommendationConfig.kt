/*
 * Describes the JSON shape of a product recommendation config that Gson reads through the
 * SerializedName keys. A top-level data object holds a version, an enable flag and a set of pages.
 * Each page has its own Placement type with one or two slots, A and B, and every slot uses the
 * shared Recommendation type. Every property is nullable, so readers must null-check each level
 * down to a single slot.
 */
package com.torlanix.data.model.recommendprodcut

import com.google.gson.annotations.SerializedName

data class ProductRecommendationConfig(
    @SerializedName("data")
    val data: Data? = null
){
    /**
     * Gson builds this class without running its constructor because version and page have no
     * defaults, so a missing isEnable key gives null rather than false.
     */
    data class Data(
        @SerializedName("version")
        val version: String?,
        @SerializedName("isEnable")
        val isEnable: Boolean? = false,
        @SerializedName("page")
        val page: Page?,
    )

    /**
     * Each key names one screen, and a screen missing from the JSON stays null.
     */
    data class Page(
        @SerializedName("productPage")
        val productPage: ProductPage?,
        @SerializedName("salePageList")
        val salePageList: SalePageList?,
        @SerializedName("searchPage")
        val searchPage: SearchPage?,
        @SerializedName("searchResultPage")
        val searchResultPage: SearchResultPage?,
        @SerializedName("tagCategory")
        val tagCategory: TagCategory?
    )

    /**
     * The product page has two slots, A and B.
     */
    data class ProductPage(
        @SerializedName("placement")
        val placement: Placement?
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?,
            @SerializedName("recommendationB")
            val recommendationB: Recommendation?,
        )
    }

    /**
     * All pages share this slot shape: an on/off flag, a sourceType string, where to fetch items
     * from, and optional layout data.
     */
    data class Recommendation(
        @SerializedName("isEnable")
        val isEnable: Boolean?,
        @SerializedName("sourceType")
        val sourceType: String?,
        @SerializedName("sourceInfo")
        val sourceInfo: SourceInfo?,
        @SerializedName("additionalInfo")
        val additionalInfo: AdditionalInfo? = null,
    ) {
        /**
         * Both values are kept as given, and this class does not check them.
         */
        data class AdditionalInfo(
            @SerializedName("embeddedFirstRow")
            val embeddedFirstRow: Int?,
            @SerializedName("embeddedInterval")
            val embeddedInterval: Int?
        )

        /**
         * Quantity is read as a plain Int, and this class applies no range check.
         */
        data class SourceInfo(
            @SerializedName("sourceId")
            val sourceId: String?,
            @SerializedName("quantity")
            val quantity: Int?
        )
    }

    data class SalePageList(
        @SerializedName("placement")
        val placement: Placement?
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?,
            @SerializedName("recommendationB")
            val recommendationB: Recommendation?
        )
    }

    /**
     * The search page and the search result page each have only slot A.
     */
    data class SearchPage(
        @SerializedName("placement")
        val placement: Placement?
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?
        )
    }

    data class SearchResultPage(
        @SerializedName("placement")
        val placement: Placement?
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?
        )
    }

    /**
     * The tag category has both slots, A and B, like the product page and the sale page list.
     */
    data class TagCategory(
        @SerializedName("placement")
        val placement: Placement?
    ) {
        data class Placement(
            @SerializedName("recommendationA")
            val recommendationA: Recommendation?,
            @SerializedName("recommendationB")
            val recommendationB: Recommendation?
        )
    }
}
