/*
 * Feeds PromoteHelper.groupPromotions with promotions that are built around the current time and
 * deserialised with the app's own Gson, then checks which ones survive and in what order. Each
 * dropped fixture differs from a kept one only in its discount type or its period.
 */
package com.torlanix.base.helper

import com.google.gson.reflect.TypeToken
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.salepagev2info.Promotion
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The promotions of a sale page, as the shop's API sends them, grouped for the product page: only
 * promotions in their period whose condition and discount types the app shows (or engine ones) stay.
 */
class PromoteHelperTest {

    private val now = System.currentTimeMillis()
    private val day = 86_400_000L

    /**
     * By default the period runs from one day ago to one day ahead, so a promotion is current
     * unless its start or end is overridden.
     */
    private fun promotion(label: String, type: String, discount: String, start: Long = now - day, end: Long = now + day, engine: Boolean = false) =
        """{"SalePagePromotionLabel":"$label","TypeDef":"$type","DiscountTypeDef":"$discount",
            "StartDateTime":"/Date($start+0800)/","EndDateTime":"/Date($end+0800)/","IsPromotionEngine":$engine}"""

    @Test
    fun keepsShownTypesInTheirPeriodOnly() {
        // There are seven fixtures, and the first four are kept in input order. "not shown" is
        // dropped only for its FixedPrice discount type, "ended" closed a day ago, and "not
        // started" opens a day ahead.
        val json = listOf(
            promotion("total price", "TotalPrice", "DiscountPrice"),
            promotion("qty rate", "TotalQty", "DiscountRate"),
            promotion("crm tier", "CrmMemberTierTotalPrice", "DiscountRate"),
            promotion("engine", "Unknown", "Unknown", engine = true),
            promotion("not shown", "TotalPrice", "FixedPrice"),
            promotion("ended", "TotalPrice", "DiscountPrice", start = now - 2 * day, end = now - day),
            promotion("not started", "TotalQty", "DiscountRate", start = now + day, end = now + 2 * day),
        ).joinToString(",", "[", "]")
        val promotions: List<Promotion> = TorlaNixWSConfig.gson.fromJson(json, object : TypeToken<List<Promotion>>() {}.type)

        val grouped = PromoteHelper.groupPromotions(promotions)

        assertEquals(setOf("NormalPromotion"), grouped.keys)
        assertEquals(listOf("total price", "qty rate", "crm tier", "engine"), grouped["NormalPromotion"]!!.map { it.salePagePromotionLabel })
        // A null input still yields the NormalPromotion key, mapped to an empty list.
        assertEquals(emptyList<Promotion>(), PromoteHelper.groupPromotions(null)["NormalPromotion"])
    }
}
