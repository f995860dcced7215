package com.torlanix.data.model.promotionprice

import java.math.BigDecimal

/**
 * Works out the price a card shows from the sale page's own prices and its price promotions
 * (limited-time and member-only prices).
 */
class PricePromotionMapper {

    /**
     * A promotion counts while currentTimeStamp lies within its start and end time (both
     * included) and when it is open to everyone (no member collection id) or to one of the
     * member's collections ([tagIds]). Of those, the lowest price wins, and only if it is below
     * the page's price; its label comes with it. The price it replaces is shown as the
     * original: the page's price when [isProductCardConfigEnabled], else its suggest price.
     * With no promotion that counts, the page's own prices are returned without a label.
     */
    fun mapDiscountPrice(
        originalPrice: OriginalPrice,
        tagIds: List<String>,
        pricePromotions: List<PricePromotion>,
        currentTimeStamp: Long,
        isProductCardConfigEnabled: Boolean,
    ): DiscountPrice {
        val best = pricePromotions
            .filter { isActive(it, tagIds, currentTimeStamp) }
            .minByOrNull { it.price }
            ?.takeIf { it.price < originalPrice.price }
            ?: return DiscountPrice(originalPrice.price, originalPrice.suggestPrice)

        return DiscountPrice(
            price = best.price,
            suggestPrice = if (isProductCardConfigEnabled) originalPrice.price else originalPrice.suggestPrice,
            promotionLabel = best.label,
        )
    }

    /**
     * The same rules per SKU: each SKU takes the lowest price its running promotions give it, when
     * below its own price. The range is taken over the SKUs' results; its label is the one of the
     * SKU with the lowest price (none when that SKU has no promotion).
     */
    fun mapSkuPromotionPrice(
        skuPriceInfo: SkuPriceInfo,
        labels: List<String>,
        saleProductPromotionPriceList: List<SkuPricePromotion>,
        currentTimestamp: Long,
        productCardPromotionPriceEnable: Boolean,
    ): SkuPromotionPriceInfo {
        val running = saleProductPromotionPriceList.filter {
            currentTimestamp in it.startDateTime..it.endDateTime &&
                (it.memberCollectionId.isEmpty() || it.memberCollectionId in labels)
        }
        val skuPrices = skuPriceInfo.skuList.map { sku ->
            val price = sku.price ?: BigDecimal.ZERO
            val suggestPrice = sku.suggestPrice ?: BigDecimal.ZERO
            val best = running
                .mapNotNull { promotion ->
                    promotion.skuPrices.firstOrNull { it.skuId == sku.skuId.toLong() }?.let { promotion.label to it.price }
                }
                .minByOrNull { it.second }
                ?.takeIf { it.second < price }
            if (best == null) {
                SkuPromotionSkuPrice(sku.skuId, price, suggestPrice, null)
            } else {
                SkuPromotionSkuPrice(sku.skuId, best.second, if (productCardPromotionPriceEnable) price else suggestPrice, best.first)
            }
        }
        val lowest = skuPrices.minByOrNull { it.price }
        return SkuPromotionPriceInfo(
            promotionSkuPriceList = skuPrices,
            minPrice = lowest?.price ?: BigDecimal.ZERO,
            maxPrice = skuPrices.maxOfOrNull { it.price } ?: BigDecimal.ZERO,
            minSuggestPrice = skuPrices.minOfOrNull { it.suggestPrice } ?: BigDecimal.ZERO,
            maxSuggestPrice = skuPrices.maxOfOrNull { it.suggestPrice } ?: BigDecimal.ZERO,
            label = lowest?.label,
        )
    }

    private fun isActive(promotion: PricePromotion, tagIds: List<String>, now: Long): Boolean =
        now in promotion.startDateTime..promotion.endDateTime &&
            (promotion.memberCollectionId.isEmpty() || promotion.memberCollectionId in tagIds)
}
