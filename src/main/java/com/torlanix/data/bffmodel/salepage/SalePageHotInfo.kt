/*
 * Converts a sale-page extra query result into a model with no null fields. Missing values become
 * 0, an empty string or an empty list. Prices go through toDecimalOrZero, while the price display
 * type and display tags go through their types' factories.
 */
package com.torlanix.data.bffmodel.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.Android_salePage_extraQuery
import java.math.BigDecimal

data class SalePageHotInfo(
    val salePageId: Int,
    val title: String,
    val picUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoint: Int,
    val displayTags: List<DisplayTagGroup>,
    val pricePromotion: List<PricePromotion>
) {
    constructor(bffSalePageHotInfo: Android_salePage_extraQuery.Data1) : this(
        salePageId = bffSalePageHotInfo.salePageId ?: 0,
        title = bffSalePageHotInfo.title ?: "",
        picUrl = bffSalePageHotInfo.picUrl ?: "",
        price = bffSalePageHotInfo.price.toDecimalOrZero(),
        suggestPrice = bffSalePageHotInfo.suggestPrice.toDecimalOrZero(),
        priceDisplayType = PriceDisplayType.from(bffSalePageHotInfo.priceDisplayType),
        pairsPrice = bffSalePageHotInfo.pairsPrice.toDecimalOrZero(),
        pairsPoint = bffSalePageHotInfo.pairsPoints ?: 0,
        pricePromotion = bffSalePageHotInfo.promotionPrices?.map {
            // Null list entries are still passed on to PricePromotion.from as null, whereas
            // displayTags drops null entries with mapNotNull.
            PricePromotion.from(it?.promotionPrice)
        } ?: emptyList(),
        displayTags = DisplayTagGroup.fromBff(bffSalePageHotInfo.displayTags?.mapNotNull { it?.displayTag })
    )

    companion object {
        // Going through toString keeps the Double's shortest decimal form, so 19.99 stays 19.99
        // instead of the long binary expansion that BigDecimal(Double) would give. Null becomes
        // BigDecimal.ZERO.
        private fun Double?.toDecimalOrZero() = this
            ?.let { BigDecimal(it.toString()) }
            ?: BigDecimal.ZERO
    }
}
