/*
 * Checks how PricePromotionMapper picks a card's price at a given time from the page's prices and
 * its price promotions. A promotion counts only between its start and end, and, if it names a
 * member collection, only when that collection is in the tag ids. The lowest such price below the
 * page price wins and brings its label. The SKU variant applies each promotion price to its own
 * SKU and derives the price range from the results.
 */
package com.torlanix.data.model.promotionprice

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

/** The price a product card shows from the page's prices and its price promotions. */
class PricePromotionMapperTest {

    /**
     * Page price 100 and suggested price 150. The second value is the struck-through price unless
     * showPrice is set.
     */
    private val original = OriginalPrice(BigDecimal("100"), BigDecimal("150"))

    /**
     * By default a promotion has no member collection and runs from 0 to 2000. map checks at time
     * 1000.
     */
    private fun promotion(price: String, label: String, member: String = "", start: Long = 0L, end: Long = 2000L) =
        PricePromotion(1L, label, BigDecimal(price), member, start, end)

    private fun map(promotions: List<PricePromotion>, tagIds: List<String> = emptyList(), now: Long = 1000L, showPrice: Boolean = false) =
        PricePromotionMapper().mapDiscountPrice(original, tagIds, promotions, now, showPrice)

    @Test
    fun lowestRunningPromotionWinsWithItsLabel() {
        // 90 and 80 are running. The 70 only starts at 1500, after 1000, so 80 wins with "Flash".
        val result = map(listOf(promotion("90", "Sale"), promotion("80", "Flash"), promotion("70", "Later", start = 1500L)))

        assertEquals(DiscountPrice(BigDecimal("80"), BigDecimal("150"), "Flash"), result)
    }

    @Test
    fun replacedPriceIsShownAsOriginalWhenTheCardSettingSaysSo() {
        val result = map(listOf(promotion("80", "Flash")), showPrice = true)

        // With showPrice set, the struck-through price becomes the page price 100 instead of 150.
        assertEquals(DiscountPrice(BigDecimal("80"), BigDecimal("100"), "Flash"), result)
    }

    @Test
    fun memberPromotionCountsOnlyForItsCollection() {
        val promotions = listOf(promotion("60", "VIP", member = "vip"))

        assertEquals(BigDecimal("100"), map(promotions).price)
        assertEquals(BigDecimal("60"), map(promotions, tagIds = listOf("vip")).price)
    }

    @Test
    fun pagePricesStandWhenNoPromotionIsBelowThem() {
        // 120 is above the page price, and the 50 ended at 999, before 1000. The page prices
        // stand, with no label.
        val result = map(listOf(promotion("120", "Up"), promotion("50", "Ended", end = 999L)))

        assertEquals(DiscountPrice(BigDecimal("100"), BigDecimal("150"), null), result)
    }

    @Test
    fun eachSkuTakesItsOwnPromotionAndTheRangeFollows() {
        val skus = SkuPriceInfo(listOf(SkuProperty(1, BigDecimal("100"), BigDecimal("150")), SkuProperty(2, BigDecimal("200"), BigDecimal("250"))))
        val promotion = SkuPricePromotion(1L, "Flash", listOf(SkuDiscountPrice(2L, BigDecimal("90"))), "", 0L, 2000L)

        // The promotion targets SKU id 2 only, with showPrice on.
        val result = PricePromotionMapper().mapSkuPromotionPrice(skus, emptyList(), listOf(promotion), 1000L, true)

        // SKU 2 drops from 200 to 90 and shows its own 200 as the original price.
        assertEquals(SkuPromotionSkuPrice(2, BigDecimal("90"), BigDecimal("200"), "Flash"), result.promotionSkuPriceList[1])
        assertEquals(BigDecimal("90"), result.minPrice)
        // SKU 1 keeps 100, so the range is 90 to 100.
        assertEquals(BigDecimal("100"), result.maxPrice)
        assertEquals("Flash", result.label)
    }
}
