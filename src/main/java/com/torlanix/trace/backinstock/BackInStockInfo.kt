/*
 * Models one back-in-stock subscription entry and builds it from a GraphQL SKU list row. The
 * companion from() rejects rows that lack a sale page id, SKU id or price. It copies every other
 * field, falling back to empty strings, zeros, empty lists, true for sold-out, or a fresh
 * MetaFieldModel when the source value is null. The enum-like fields go through
 * SoldOutActionType.from and PriceDisplayType.from.
 */
package com.torlanix.trace.backinstock

import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.bffmodel.scalar.NyTimestamp
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.Android_backInStockListQuery
import java.math.BigDecimal

/**
 * Constructor defaults describe a sold-out SKU with the back-in-stock alert action, zero prices
 * and no tags or promotions; salePageStatusDef defaults to "Normal" here, but from() stores an
 * empty string when the source lacks it.
 */
data class BackInStockInfo(
    val salePageId: Int,
    val saleProductSkuId: Int,
    val salePageCode: String,
    val salePageStatusDef: String = "Normal",
    val saleProductImage: String = "",
    val saleProductTitle: String = "",
    val saleProductSkuName: String = "",
    val saleProductPrice: BigDecimal = 0.0.toBigDecimal(),
    val saleProductSuggestPrice: BigDecimal? = null,
    val backInStockSubscribedTime: NyTimestamp? = null,

    val isSoldOut: Boolean = true,
    val soldOutActionType: SoldOutActionType = SoldOutActionType.BACK_IN_STOCK_ALERT,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
    val pairsPoint: Int = 0,
    val displayTags: List<DisplayTagGroup> = emptyList(),
    val pricePromotion: List<PricePromotion> = emptyList(),
    val metafields: MetaFieldModel? = MetaFieldModel(),
) {
    companion object {
        fun from(data: Android_backInStockListQuery.SkuList): BackInStockInfo? {
            // Returns null when salePageId or id is null or empty, or price is null, so callers
            // must skip such rows.
            if (data.salePageId.isNullOrEmpty() || data.id.isNullOrEmpty() || data.price == null) {
                return null
            }

            return BackInStockInfo(
                salePageId = data.salePageId?.toInt() ?: 0,
                saleProductSkuId = data.id?.toInt() ?: 0,
                saleProductImage = data.imageList?.firstOrNull() ?: "",
                saleProductTitle = data.salePageTitle ?: "",
                saleProductSkuName = data.propertyName ?: "",
                saleProductPrice = (data.price?.toDouble() ?: 0.0).toBigDecimal(),
                saleProductSuggestPrice = data.suggestPrice?.let { it.toDouble().toBigDecimal() },
                backInStockSubscribedTime = data.subscribedTime,
                isSoldOut = data.isSoldOut ?: true,
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType),
                salePageCode = data.salePageCode ?: "",
                salePageStatusDef = data.salePageStatusDef ?: "",
                priceDisplayType = PriceDisplayType.from(data.priceDisplayType),
                pairsPrice = (data.pairsPrice?.toDouble() ?: 0.0).toBigDecimal(),
                pairsPoint = data.pairsPoints ?: 0,
                displayTags = data.displayTags?.mapNotNull { it?.displayTag }
                    .let(DisplayTagGroup.Companion::fromBff),
                pricePromotion = data.promotionPrices?.map { PricePromotion.from(it?.promotionPrice) }
                    ?: emptyList(),
                metafields = data.metafields ?: MetaFieldModel()
            )
        }
    }
}
