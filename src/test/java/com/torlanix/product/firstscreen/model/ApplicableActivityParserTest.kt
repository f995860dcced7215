/*
 * Checks which promotions ApplicableActivityParser.getPromotionActivityDetails returns for a sale
 * page, given the member collection ids of the current member. Gson builds each page's data from a
 * JSON string, with either no points-pay pair or exactly one. A helper builds each promotion and
 * marks it as member-collection only when it is given a collection. Each assertion compares the
 * ids of the returned details, in order.
 */
package com.torlanix.product.firstscreen.model

import com.google.gson.Gson
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.TargetMemberType
import com.torlanix.data.model.promotion.discount.PromotionDisplaySetting
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.promote.ConditionDiscountTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which of a sale page's promotions the page lists as its applicable activities. */
class ApplicableActivityParserTest {

    private val parser = ApplicableActivityParser()

    /**
     * A null argument parses an empty object, so the page has no points-pay pairs. Otherwise the
     * page has one pair with that PairsPoints value; for example, page(100) gives a single pair of
     * 100 points.
     */
    private fun page(pairsPoints: Int?) = SalePageWrapper(SalePageV2Info().apply {
        data = Gson().fromJson(if (pairsPoints == null) "{}" else """{"PointsPayPairsList":[{"PairsPoints":$pairsPoints}]}""", Data::class.java)
    })

    /**
     * A non-null collection targets the promotion at that member collection and sets the member
     * display setting. Without a collection, both fields stay null, which the first test treats as
     * a promotion open to everyone.
     */
    private fun promotion(id: Long, discount: ConditionDiscountTypeEnum = ConditionDiscountTypeEnum.Unknown, collection: String? = null) = Promotion(
        TorlanixDate(), TorlanixDate(), true, discountTypeDef = discount,
        promotionEngineMemberCollectionId = collection,
        promotionEngineTargetMemberType = if (collection != null) TargetMemberType.MemberCollection else null,
        displaySetting = if (collection != null) PromotionDisplaySetting.Member else null,
        promotionId = id, name = "P$id",
    )

    @Test
    fun aMemberCollectionsPromotionShowsOnlyToItsMembersIgnoringCase() {
        val promotions = arrayListOf(promotion(1), promotion(2, collection = "VIP"))
        // The member's "vip" matches the collection "VIP", so promotion 2 is kept next to the open
        // promotion 1. With "Other", only promotion 1 remains.
        assertEquals(listOf(1L, 2L), parser.getPromotionActivityDetails(page(null), promotions, listOf("vip")).map { it.id })
        assertEquals(listOf(1L), parser.getPromotionActivityDetails(page(null), promotions, listOf("Other")).map { it.id })
    }

    @Test
    fun withPointsPayOnlyFreeGiftPromotionsRemain() {
        val promotions = arrayListOf(promotion(1), promotion(2, ConditionDiscountTypeEnum.FreeGift))
        // With a 100-point pair, promotion 1 (discount type Unknown) drops out, and only the
        // FreeGift promotion 2 is listed.
        assertEquals(listOf(2L), parser.getPromotionActivityDetails(page(100), promotions, emptyList()).map { it.id })
        // A points pair of no points is no points pay.
        assertEquals(listOf(1L, 2L), parser.getPromotionActivityDetails(page(0), promotions, emptyList()).map { it.id })
    }
}
