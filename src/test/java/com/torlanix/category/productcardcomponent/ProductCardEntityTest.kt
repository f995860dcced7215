package com.torlanix.category.productcardcomponent

import com.torlanix.cms.data.CmsProduct
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

/**
 * The CMS buy-again card: CmsBuyAgainProductAParser fills a CmsProduct with the sale page id under
 * quantity, the picture under name and the selling start under startTime; the card must read them
 * from there (CmsAdapter.openCmsProduct opens the product by the same quantity).
 */
class ProductCardEntityTest {

    private fun buyAgainProduct(maxQuantity: Int?, statusDef: String, salePageCode: String?) =
        CmsProduct.Builder()
            .setQuantity(1234)
            .setName("https://img.example/p.jpg")
            .setPriceLabel("Green tea")
            .setOriginalPrice(BigDecimal("100"))
            .setPrice(BigDecimal("120"))
            .setMaxQuantity(maxQuantity)
            .setImageUrl(statusDef)
            .setDescription(salePageCode)
            .setStartTime(5000L)
            .build()

    @Test
    fun buyAgainCardShowsItsSalePage() {
        val card = ProductCardEntity.from(buyAgainProduct(maxQuantity = 3, statusDef = "Normal", salePageCode = null))

        assertEquals(1234, card.salePageId)
        assertEquals("https://img.example/p.jpg", card.singlePicUrl)
        assertEquals("Green tea", card.title)
        assertEquals(BigDecimal("100"), card.price)
        // Without a code the sale page id stands for it.
        assertEquals("1234", card.salePageCode)
        assertFalse(card.isSoldOut)
    }

    @Test
    fun hiddenSoldOutCardKeepsItsCode() {
        val card = ProductCardEntity.from(buyAgainProduct(maxQuantity = 0, statusDef = "Hidden", salePageCode = "ABC"))

        assertEquals(SalePageKindDef.Hidden, card.statusDef)
        assertEquals("ABC", card.salePageCode)
        assertTrue(card.isSoldOut)
    }
}
