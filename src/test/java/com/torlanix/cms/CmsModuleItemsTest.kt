package com.torlanix.cms

import com.torlanix.category.productcardcomponent.ProductCardEntity
import com.torlanix.cms.data.CmsProductGroup
import com.torlanix.cms.item.CmsItemProductA_ProductRectangle
import com.torlanix.cms.item.CmsItemProductC_ProductRectangle
import com.torlanix.cms.item.CmsItemTitle
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * How the CMS page lays a module out in rows (CmsViewV2.createModuleItems): a title row only for a
 * title that is on and not built in, and product groups padded with empty cards to full rows (two
 * a row for Product A, three for Product C).
 */
@RunWith(RobolectricTestRunner::class)
class CmsModuleItemsTest {

    private val view = CmsViewV2(RuntimeEnvironment.getApplication(), CmsType.MainPage, null, null)

    private fun product(id: Int) = ProductCardEntity(
        salePageId = id, title = "P$id", multiplePicUrls = emptyList(), singlePicUrl = "",
        price = BigDecimal.TEN, suggestPrice = BigDecimal.TEN, isSoldOut = false, isComingSoon = false,
    )

    private fun title(on: Boolean, builtIn: Boolean = false): CmsTitle =
        CmsTitle.Builder().title("Group").isTurnOn(on).isBuildIn(builtIn).build()

    private fun group(type: CmsModuleEnum, count: Int, title: CmsTitle) = CmsModuleWrapper(
        CmsProductGroup(
            productCardEdge = CmsProductCardEdge(1.0), title = title, product = (1..count).map { product(it) },
            moduleKey = "$type-0", cmsSpaceInfo = CmsSpaceInfo(), isLoading = false,
        ),
        type,
    )

    @Test
    fun productRowsArePaddedToFullRows() {
        // Product A: two a row, so five products get one empty card.
        val a = view.createModuleItems(group(CmsModuleEnum.ProductA, 5, title(true)))
        val cardsA = a.filterIsInstance<CmsItemProductA_ProductRectangle>()
        assertEquals(6, cardsA.size)
        assertNull(cardsA.last().data)
        assertEquals(listOf("P1", "P2", "P3", "P4", "P5"), cardsA.mapNotNull { it.data?.title })

        // Product C: three a row, so seven products get two empty cards, eight get one, nine none.
        mapOf(7 to 9, 8 to 9, 9 to 9).forEach { (count, rows) ->
            val cardsC = view.createModuleItems(group(CmsModuleEnum.ProductC, count, title(true)))
                .filterIsInstance<CmsItemProductC_ProductRectangle>()
            assertEquals(rows, cardsC.size)
            assertEquals(rows - count, cardsC.count { it.data == null })
        }
    }

    @Test
    fun titleRowOnlyForTurnedOnTitleNotBuiltIn() {
        val on = view.createModuleItems(group(CmsModuleEnum.ProductB, 2, title(true)))
        assertTrue(on.first() is CmsItemTitle)

        listOf(title(false), title(true, builtIn = true)).forEach {
            assertTrue(view.createModuleItems(group(CmsModuleEnum.ProductB, 2, it)).none { item -> item is CmsItemTitle })
        }
    }
}
