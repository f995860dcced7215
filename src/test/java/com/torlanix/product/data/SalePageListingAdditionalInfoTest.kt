/*
 * Checks how `SalePageListingAdditionalInfo.parse` turns the GraphQL query's data, aliased `Q`,
 * into the model the add-to-cart checks read. A known promotion type name becomes its
 * `SalePagePromotion` value; an unknown one becomes null. Null names and codes become empty
 * strings, and ids become Long.
 */
package com.torlanix.product.data

import com.torlanix.graphql.api.Android_salePageListingAdditionalInfoQuery as Q
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The listing additional info query's answer as the add-to-cart checks read it. */
class SalePageListingAdditionalInfoTest {

    @Test
    fun parseMapsPromotionsAndSpecChart() {
        // The second promotion has a type name the app does not know and no texts.
        val data = Q.Data(Q.SalePage(Q.SalePageListingAdditionalInfo(
            true,
            Q.SpecChartData("Sizes", 7, "v2"),
            listOf(
                Q.PromotionInfoList(11, "RestrictedPurchasesByMember", "Members only", "C1"),
                Q.PromotionInfoList(12, "SomethingElse", null, null),
            )
        )))

        val info = SalePageListingAdditionalInfo.parse(data)

        assertEquals(true, info.isLoyaltyPointExcluded)
        assertEquals(SpecChartData("Sizes", 7, "v2"), info.specChartData)
        assertEquals(
            listOf(
                PromotionInfo(11L, SalePagePromotion.RestrictedPurchasesByMember, "Members only", "C1"),
                PromotionInfo(12L, null, "", ""),
            ),
            info.promotionInfoList
        )
    }

    @Test
    fun missingAnswerGivesNoPromotionsAndNoChart() {
        // A null answer gives defaults: not excluded from loyalty points, no promotions and no
        // spec chart.
        val info = SalePageListingAdditionalInfo.parse(null)
        assertEquals(false, info.isLoyaltyPointExcluded)
        assertEquals(emptyList<PromotionInfo>(), info.promotionInfoList)
        assertNull(info.specChartData)
    }
}
