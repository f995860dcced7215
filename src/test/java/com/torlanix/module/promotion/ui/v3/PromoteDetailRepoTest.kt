package com.torlanix.module.promotion.ui.v3

import com.torlanix.ShopServerAppTest
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The promotion page's data through the app's clients from the stand-in shop server: a promotion's
 * products by group and category, and the cart's lines that a promotion takes in.
 */
@RunWith(RobolectricTestRunner::class)
class PromoteDetailRepoTest : ShopServerAppTest() {

    private val repo = PromoteDetailRepo()

    @Test
    fun aPromotionsProductsComeByGroupAndCategory() = runBlocking {
        val byGroup = repo.getSalePageListByGroups(501, 0, 0, 100, listOf(PromotionEngineGroup("", "defaultGroup", "")), false, null)

        assertEquals(listOf("Ceramic mug", "Storage box"), byGroup.getValue("").data.salePageList.map { it.title })
        assertEquals(2, repo.getPromotionSalePageList(502, 11, 0, 100, null).data.totalCount)
        assertEquals(0, repo.getPromotionSalePageList(502, 20, 0, 100, null).data.totalCount)
        // the next page starts after the first
        assertEquals(listOf(1002L), repo.getPromotionSalePageList(502, 0, 1, 100, null).data.salePageList.map { it.salePageId })
    }

    @Test
    fun aPromotionTakesInTheCartsLinesOfItsProducts() = runBlocking {
        server.state.addToCart(200101, 2)
        server.state.addToCart(100101, 1)
        try {
            val lines = repo.getMatchedCartSalePageList(501).data.orEmpty()
            assertEquals(listOf(200101L to 2), lines.map { it.saleProductSKUId to it.qty })
        } finally {
            server.state.cart.clear()
        }
    }
}
