/*
 * Turns the favorite entries of a GraphQL favorite-list query result into FavoriteData items. The
 * companion mapper copies each entry field by field, converts price fields to BigDecimal and fills
 * several missing values with defaults, so those properties are non-null.
 */
package com.torlanix.data.bffmodel.favorite

import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.FavoriteListQuery
import java.math.BigDecimal

/**
 * The properties that are not nullable are filled by getFavoriteDataList: priceDisplayType comes
 * from PriceDisplayType.from, missing timestamps become NyTimestamp(0), and missing flags become
 * false.
 */
data class FavoriteData(
    val salePageId: Int?,
    val title: String?,
    val picUrl: String?,
    val suggestPrice: BigDecimal?,
    val price: BigDecimal?,
    val shopId: Int?,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal?,
    val pairsPoint: Int?,
    val displayTags: List<DisplayTagGroup>?,
    val promotionPrices: List<PricePromotion>?,
    val sellingStartDateTime: NyTimestamp,
    val listingStartDateTime: NyTimestamp,
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean,
    val metafields: MetaFieldModel?,
) {
    companion object {
        /**
         * Lets Java code call FavoriteData.getFavoriteDataList without going through Companion.
         */
        @JvmStatic
        fun getFavoriteDataList(favoriteList: List<FavoriteListQuery.Favorite>?): List<FavoriteData>? {
            // A null input list returns null, not an empty list, and null entries are dropped, so
            // three entries with one null give two items. Prices go through toString before
            // toBigDecimal. A missing promotionPrices list becomes empty, but its null elements
            // still reach PricePromotion.from.
            return favoriteList?.filterNotNull()?.map { favorite ->
                FavoriteData(
                    salePageId = favorite.salePageId,
                    title = favorite.title,
                    picUrl = favorite.picUrl,
                    suggestPrice = favorite.suggestPrice?.toString()?.toBigDecimal(),
                    price = favorite.price?.toString()?.toBigDecimal(),
                    shopId = favorite.shopId,
                    priceDisplayType = PriceDisplayType.from(favorite.priceDisplayType),
                    pairsPrice = favorite.pairsPrice?.toString()?.toBigDecimal(),
                    pairsPoint = favorite.pairsPoints,
                    displayTags = DisplayTagGroup.fromBff(
                        favorite.displayTags?.mapNotNull { it?.displayTag },
                    ),
                    promotionPrices = favorite.promotionPrices?.map { promo ->
                        PricePromotion.from(promo?.promotionPrice)
                    } ?: emptyList(),
                    sellingStartDateTime = favorite.sellingStartDateTime ?: NyTimestamp(0),
                    listingStartDateTime = favorite.listingStartDateTime ?: NyTimestamp(0),
                    isShowSellingStartDateTime = favorite.isShowSellingStartDateTime ?: false,
                    enableIsComingSoon = favorite.enableIsComingSoon ?: false,
                    metafields = favorite.metafields ?: MetaFieldModel(),
                )
            }
        }
    }
}
