package com.torlanix.utils

import android.content.Context
import com.torlanix.productcard.repo.ProductCardConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The coming-soon belt of the product cards: shown only from the product's listing until its
 * selling start, when both the shop's setting and the product's own flag are on; its text names
 * the selling start only when the product shows it.
 */
@RunWith(RobolectricTestRunner::class)
class ComingSoonUtilTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()
    private val hour = 3_600_000L

    private fun info(listing: Long, selling: Long, comingSoon: Boolean = true) =
        ComingSoonInfo(sellingStartDateTime = selling, listingStartDateTime = listing, isShowSellingStartDateTime = true, isComingSoon = comingSoon)

    @Test
    fun comingSoonOnlyBetweenListingAndSellingStartWhenBothSwitchesAreOn() {
        assertTrue(info(now - hour, now + hour).isInSellingPeriod(context))
        assertFalse(info(now + hour, now + 2 * hour).isInSellingPeriod(context))
        assertFalse(info(now - 2 * hour, now - hour).isInSellingPeriod(context))
        assertFalse(info(now - hour, now + hour, comingSoon = false).isInSellingPeriod(context))

        ProductCardConfig(context).comingSoonProductVisible = false
        assertFalse(info(now - hour, now + hour).isInSellingPeriod(context))
    }

    @Test
    fun textNamesTheSellingStartOnlyWhenShown() {
        assertEquals("Coming soon", getComingSoonText(context, now + hour, false, true))
        val shown = getComingSoonText(context, now + hour, true, true)
        assertTrue(shown, shown.startsWith("On sale from ") && shown.length > "On sale from ".length)
    }
}
