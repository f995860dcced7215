/*
 * Checks how PromotionListWrapperParser turns promotion items into list wrappers. Every item is
 * built by one helper with start and end times set relative to the current clock, so the time-tag
 * cases depend on offsets from now and not on fixed dates. Each test converts the items with
 * toListItemWrappers and compares the resulting tags, page type, images or header texts. Expected
 * tag strings are read from the app's resources through the Robolectric application context, so
 * the tests follow whatever those resources hold.
 */
package com.torlanix.module.promotion.ui.list.wrapper

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import com.torlanix.module.promotion.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The promotion list shows each promotion with its labels, a time tag for the last or first day,
 * and opens the detail page that fits its kind.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionListWrapperParserTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * One hour in milliseconds (60 × 60 × 1000 = 3,600,000); every time offset in these tests is a
     * multiple of it.
     */
    private val hour = 3_600_000L

    /**
     * Start and end are now plus the given offsets in milliseconds, written as timestamp strings,
     * so a negative start means the promotion has already begun. The defaults give an engine
     * promotion that isn't store-only, with one picture, top label "Top" and one label "Member",
     * which is why every expected tag list begins with those two.
     */
    private fun item(startOffset: Long, endOffset: Long, isEngine: Boolean = true, isStoreOnly: Boolean = false): PromotionDiscountItem {
        // The clock is read once so start and end share the same base.
        val now = System.currentTimeMillis()
        return PromotionDiscountItem(
            promotionId = 7,
            name = "Summer",
            topBlockText = null,
            topBlockLinkText = null,
            isPromotionEngine = isEngine,
            isStoreOnlyPromotion = isStoreOnly,
            startDateTime = TorlanixDate(timeStamp = (now + startOffset).toString()),
            endDateTime = TorlanixDate(timeStamp = (now + endOffset).toString()),
            extraDateTimeText = null,
            salePageList = listOf(PromotionDiscountItem.SalePage("https://cdn/p.png")),
            promotionTopLabel = "Top",
            promotionLabelList = listOf("Member"),
            targetMemberType = null,
            memberCollectionId = null,
        )
    }

    @Test
    fun labelsEndWithOneTimeTagAndComingToEndWinsOverNewest() {
        val parser = PromotionListWrapperParser(context)
        // Started an hour ago and ends in two hours: both hold, the ending tag is shown.
        val ending = parser.toListItemWrappers(listOf(item(-hour, 2 * hour))).single()
        // The expected order is the top label, then the label list, then the single time tag last.
        assertEquals(listOf("Top", "Member", context.getString(R.string.promotion_discount_coming_to_end_tag)), ending.tags)

        // Started an hour ago and ends in 72 hours; only the last tag is checked, and the newest
        // tag is expected there.
        val newest = parser.toListItemWrappers(listOf(item(-hour, 72 * hour))).single()
        assertEquals(context.getString(R.string.promotion_discount_newest_tag), newest.tags.last())

        // Started 48 hours ago and ends in 72 hours; the test expects neither time tag, so only
        // the two labels remain.
        val plain = parser.toListItemWrappers(listOf(item(-48 * hour, 72 * hour))).single()
        assertEquals(listOf("Top", "Member"), plain.tags)
    }

    @Test
    fun promotionKindDecidesDetailPageAndStoreOnlyShowsNoPictures() {
        val parser = PromotionListWrapperParser(context)
        // The destructuring takes the first three wrappers and relies on them coming back in the
        // same order as the input items.
        val (old, engine, storeOnly) = parser.toListItemWrappers(
            listOf(item(-48 * hour, 72 * hour, isEngine = false), item(-48 * hour, 72 * hour), item(-48 * hour, 72 * hour, isStoreOnly = true)),
        )
        // The non-engine item is expected to open the V1 page.
        assertEquals(PromotionPageType.V1, old.pageType)
        assertEquals(PromotionPageType.V3, engine.pageType)
        assertEquals(listOf("https://cdn/p.png"), engine.imageUrls)
        // The store-only item opens V3DetailInfoPage and shows no pictures, even though it carries
        // one sale page image like the engine item.
        assertEquals(PromotionPageType.V3DetailInfoPage, storeOnly.pageType)
        assertEquals(emptyList<String>(), storeOnly.imageUrls)
    }

    @Test
    fun theHeaderButtonShowsThePromotionsLinkText() {
        val parser = PromotionListWrapperParser(context)
        // copy changes only the two header texts and leaves everything else at the helper's
        // defaults.
        val wrapper = parser.toListItemWrappers(
            listOf(item(-48 * hour, 72 * hour).copy(topBlockText = "Summer sale", topBlockLinkText = "See all")),
        ).single()
        assertEquals("Summer sale" to "See all", wrapper.topBlockText to wrapper.topBlockLinkText)
    }
}
