/*
 * Builds a sale page's smart-tag data from one GraphQL page result. The secondary constructor runs
 * two companion helpers: one keeps the tags and one turns each product into a SalePageShort.
 * Missing lists become empty lists instead of null.
 */
package com.torlanix.data.model.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import com.torlanix.graphql.api.Android_smartTagDataQuery
import java.math.BigDecimal

data class SalePageSmartTagData(
    val tags: List<Android_smartTagDataQuery.Tag>,
    val productList: List<SalePageShort>
) {

    constructor(data: Android_smartTagDataQuery.Page) : this(
        tagsOf(data),
        productsOf(data)
    )

    companion object {
        private fun tagsOf(data: Android_smartTagDataQuery.Page): List<Android_smartTagDataQuery.Tag> {
            // Nulls are dropped before the cap, so at most 10 real tags are kept. For example, 15
            // entries with 3 nulls leave 12, and the first 10 of those are kept.
            return data.tags?.filterNotNull()?.take(10) ?: emptyList()
        }

        private fun productsOf(data: Android_smartTagDataQuery.Page): List<SalePageShort> {
            return data.productInfo?.productList?.filterNotNull()?.map { product ->
                SalePageShort().apply {
                    SalePageId = product.id ?: 0
                    Title = product.title
                    PicUrl = product.imageUrl
                    // Building the BigDecimal from the toString text keeps the printed decimal, so
                    // a Double 19.9 gives 19.9 rather than its binary expansion. A missing price
                    // becomes zero.
                    Price = product.salePrice?.let { price -> BigDecimal(price.toString()) } ?: BigDecimal.ZERO
                    SuggestPrice = product.suggestPrice?.let { price -> BigDecimal(price.toString()) } ?: BigDecimal.ZERO
                    // The favourite and sold-out flags are fixed to false here, not read from the
                    // query.
                    IsFav = false
                    IsSoldOut = false
                    priceDisplayType = PriceDisplayType.from(product.priceDisplayType)
                    pairsPoints = product.pairsPoints ?: 0
                    pairsPrice = product.pairsPrice?.toString()?.let { value -> BigDecimal(value) } ?: BigDecimal.ZERO
                    displayTags = DisplayTagGroup.fromBff(product.displayTags?.mapNotNull { it?.displayTag })
                    promotionPriceList = PricePromotionResponse.fromBff(product.promotionPrices)
                    metafields = product.metafields?.fieldMap.orEmpty()
                }
            } ?: emptyList()
        }
    }
}
