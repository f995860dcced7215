/*
 * Converts the rows of a hot-sale ranking GraphQL query into app-side HotSaleData records. The
 * companion's single static mapper turns each row into one record and keeps the input order,
 * filling defaults where the query left fields null.
 */
package com.torlanix.data.bffmodel.hotsale

import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.HotSaleRankingListQuery
import java.math.BigDecimal

data class HotSaleData(
    val salePageId: Int?,
    val salePageTitle: String?,
    val picUrl: String?,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal?,
    val pairsPoint: Int?,
    val displayTags: List<DisplayTagGroup>?,
    val pricePromotion: List<PricePromotion>,
    val isRestricted: Boolean,
    val metafields: MetaFieldModel?,
) {
    companion object {
        @JvmStatic
        fun getHotSaleDataList(hotSaleList: List<HotSaleRankingListQuery.HotSaleRankingList>): List<HotSaleData> {
            return hotSaleList.map {
                // Each price passes through its string form into BigDecimal, so null stays null,
                // while a string that isn't a number would throw NumberFormatException. Null tag
                // entries are dropped before fromBff, but every promotion entry, null included,
                // goes to PricePromotion.from. A missing promotion list becomes empty,
                // isRestricted defaults to false, and metafields defaults to an empty
                // MetaFieldModel().
                HotSaleData(
                    salePageId = it.salePageId,
                    salePageTitle = it.salePageTitle,
                    picUrl = it.picUrl,
                    price = it.price?.toString()?.toBigDecimal(),
                    suggestPrice = it.suggestPrice?.toString()?.toBigDecimal(),
                    priceDisplayType = PriceDisplayType.from(it.priceDisplayType),
                    pairsPrice = it.pairsPrice?.toString()?.toBigDecimal(),
                    pairsPoint = it.pairsPoints,
                    displayTags = DisplayTagGroup.fromBff(it.displayTags?.mapNotNull { tag ->
                        tag?.displayTag
                    }),
                    pricePromotion = it.promotionPrices?.map { price ->
                        PricePromotion.from(price?.promotionPrice)
                    } ?: emptyList(),
                    isRestricted = it.isRestricted ?: false,
                    metafields = it.metafields ?: MetaFieldModel()
                )
            }
        }
    }
}
