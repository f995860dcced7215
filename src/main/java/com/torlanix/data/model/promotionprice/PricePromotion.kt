/*
 * Turns promotion price data from four sources into one model with non-null fields: a GraphQL
 * fragment, a CMS response, PricePromotionResponse and an infomodule PromotionPrice. Each overload
 * of from maps the fields one to one. Missing values fall back to 0L, an empty string or
 * BigDecimal.ZERO, so an absent value looks the same as a real zero.
 */
package com.torlanix.data.model.promotionprice

import com.torlanix.data.bffmodel.cms.data.PricePromotionCmsResponse
import com.torlanix.graphql.api.fragment.PromotionPrice
import java.math.BigDecimal

data class PricePromotion(
    val promotionEngineId: Long,
    val label: String,
    val price: BigDecimal,
    val memberCollectionId: String,
    val startDateTime: Long,
    val endDateTime: Long,
) {
    companion object {
        /**
         * This is the only overload that accepts a null promotion; passing null gives an instance
         * with id 0, an empty label, a zero price and times of 0. The price is parsed from its
         * toString text into a BigDecimal.
         */
        fun from(promotion: PromotionPrice?): PricePromotion {
            return PricePromotion(
                promotionEngineId = promotion?.promotionEngineId?.toLong() ?: 0L,
                label = promotion?.label ?: "",
                price = promotion?.price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                memberCollectionId = promotion?.memberCollectionId ?: "",
                startDateTime = promotion?.startDateTime?.timestampMillis ?: 0L,
                endDateTime = promotion?.endDateTime?.timestampMillis ?: 0L
            )
        }

        /**
         * CMS fields already come as Long and BigDecimal, so only the null defaults are applied.
         */
        fun from(promotion: PricePromotionCmsResponse): PricePromotion {
            return PricePromotion(
                promotionEngineId = promotion.promotionEngineId ?: 0L,
                label = promotion.label ?: "",
                price = promotion.price ?: BigDecimal.ZERO,
                memberCollectionId = promotion.memberCollectionId ?: "",
                startDateTime = promotion.startDateTime ?: 0L,
                endDateTime = promotion.endDateTime ?: 0L
            )
        }

        /**
         * Start and end times come from timeLong on the nested date values, and a null date gives
         * 0L.
         */
        fun from(promotion: PricePromotionResponse): PricePromotion {
            return PricePromotion(
                promotionEngineId = promotion.promotionEngineId ?: 0L,
                label = promotion.label ?: "",
                price = promotion.price ?: BigDecimal.ZERO,
                memberCollectionId = promotion.memberCollectionId ?: "",
                startDateTime = promotion.startDateTime?.timeLong ?: 0L,
                endDateTime = promotion.endDateTime?.timeLong ?: 0L
            )
        }

        /**
         * The type is fully qualified because it shares the name PromotionPrice with the imported
         * GraphQL fragment. The named arguments make the different order harmless.
         */
        fun from(promotion: com.torlanix.data.model.infomodule.PromotionPrice): PricePromotion {
            return PricePromotion(
                promotionEngineId = promotion.promotionEngineId ?: 0L,
                price = promotion.price ?: BigDecimal.ZERO,
                label = promotion.label ?: "",
                endDateTime = promotion.endDateTime?.timeLong ?: 0L,
                startDateTime = promotion.startDateTime?.timeLong ?: 0L,
                memberCollectionId = promotion.memberCollectionId ?: ""
            )
        }
    }
}
