/*
 * Exercises PromotionBasketItemManager by adding lines, then reading back quantities, the
 * request's sale page list, grouped lines and reversed lines. Adding the same SKU with the same
 * related items, in any order, is expected to add to the existing line rather than create a new
 * one. Grouping and the reversed listing are both read from the same stored lines, in the order
 * they were added.
 */
package com.torlanix.module.promotion.ui.v3.basket

import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.RelatedItem
import com.torlanix.data.model.promotion.v3.RelatedItemGroupEntity
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test

/** The promotion basket's lines: one a sale page, SKU and set of items that come with it. */
class PromotionBasketItemManagerTest {

    /**
     * Builds one RelatedItemGroupEntity holding one RelatedItem for each SKU id given, in the
     * given order.
     */
    private fun bundle(vararg skuIds: Long) = listOf(
        RelatedItemGroupEntity(1, "SalepageBundle", skuIds.map { RelatedItem(null, null, 1, 9, it, null, null) }),
    )

    /**
     * The sale page id is the SKU id divided by 100, so 200101 gives 2001, which is the id that
     * getQty and removeItem are later called with; the other arguments are fixed.
     */
    private fun PromotionBasketItemManager.add(skuId: Long, qty: Int, tagId: String = "", related: List<RelatedItemGroupEntity>? = null) =
        addItem(skuId / 100, skuId, qty, BigDecimal(100), "", "", "", 10, tagId, null, null, null, related)

    @Test
    fun aLineIsItsSkuAndTheItemsThatComeWithIt() {
        val basket = PromotionBasketItemManager(501, 1)
        basket.add(200101, 1)
        // Same SKU with no related items: it joins the first line, making its quantity 1 + 2 = 3.
        basket.add(200101, 2)
        // Related items make this a separate line, starting at 1.
        basket.add(200101, 1, related = bundle(300101, 100101))
        // the same items in another order are the same line
        basket.add(200101, 3, related = bundle(100101, 300101))

        // Two lines remain: the plain one and the bundled one.
        assertEquals(2, basket.request.salePageList.size)
        assertEquals(3, basket.getQty(2001, 200101, null))
        // The bundled line's quantity is 1 + 3 = 4, because the reordered bundle matched it.
        assertEquals(4, basket.getQty(2001, 200101, bundle(300101, 100101)))

        // Only the bundled line goes; the plain line with quantity 3 is left.
        basket.removeItem(2001, 200101, bundle(300101, 100101))
        assertEquals(listOf(3), basket.request.salePageList.map { it.qty })
    }

    @Test
    fun linesGroupUnderTheFirstGroupWhoseTagTheyCarryNewestFirst() {
        val basket = PromotionBasketItemManager(501, 1)
        basket.add(100101, 1, tagId = "A")
        basket.add(200101, 1, tagId = "B")
        basket.add(300101, 1)

        // The untagged line lands under the key "", not under either named group.
        val groups = basket.groupByTag(listOf(PromotionEngineGroup("A", "Tops", null), PromotionEngineGroup("B", "Home", null)))

        assertEquals(listOf(100101L), groups["A"]?.map { it.saleProductSKUId })
        assertEquals(listOf(200101L), groups["B"]?.map { it.saleProductSKUId })
        assertEquals(listOf(300101L), groups[""]?.map { it.saleProductSKUId })
        // The reversed listing puts the last-added line first.
        assertEquals(listOf(300101L, 200101L, 100101L), basket.getReversedSalePages().map { it.saleProductSKUId })
    }
}
