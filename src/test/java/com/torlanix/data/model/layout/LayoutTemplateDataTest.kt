package com.torlanix.data.model.layout

import com.torlanix.base.enumator.ListMode
import com.torlanix.category.OrderByEnum
import com.torlanix.data.TorlaNixWSConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * A layout template's target (as the shop's API sends it) names the list mode and sort order of the
 * sale page list it opens; the sale page list determiners pass them on to the list screen.
 */
class LayoutTemplateDataTest {

    private fun target(property: String?): LayoutTemplateData.TargetInfo {
        val json = """{"TargetInfo":{"TargetType":"SalePageCategory","TargetId":"12","TargetProperty":${TorlaNixWSConfig.gson.toJson(property)}}}"""
        return TorlaNixWSConfig.gson.fromJson(json, LayoutTemplateData::class.java).targetInfo!!
    }

    @Test
    fun targetPropertyGivesListModeAndOrder() {
        val info = target("""{"ListModeDef":"l","OrderByDef":"PriceHighToLow"}""")
        assertEquals("12", info.targetId)
        assertEquals(ListMode.l, info.getTemplateListMode())
        assertEquals(OrderByEnum.h, info.getTemplateOrderEnum())
    }

    @Test
    fun missingUnknownOrUnreadablePropertyGivesNoModeOrOrder() {
        val unknownOrder = target("""{"ListModeDef":"x","OrderByDef":"Random"}""")
        assertEquals(ListMode.Default, unknownOrder.getTemplateListMode())
        assertNull(unknownOrder.getTemplateOrderEnum())

        for (info in listOf(target(null), target("not json"), target("""{"ListModeDef":null}"""))) {
            assertNull(info.getTemplateListMode())
            assertNull(info.getTemplateOrderEnum())
        }
    }
}
