/*
 * Robolectric test of how `DeliveryPaymentViewController` fills a `LinearLayout` with shipping
 * rows from a `SalePageV2Info`'s shipping types and the shop's display settings. It checks every
 * visible text in the container, the container's child count, and the intent that the
 * weight-billed row's click starts. That intent's extras are searched for the shipping-fee
 * address.
 */
package com.torlanix.product.deliverypayment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.SalePageShippingType
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The delivery and payment sheet's list rules (DeliveryPaymentViewController): a weight-billed home
 * delivery opens the shop's shipping-fee page instead of showing a fee; a shipping promotion shows
 * only until its display end; a profile the app doesn't know adds no row.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryPaymentViewControllerTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a shipping type by setting its public fields; the fee type stays null unless given,
     * so only the first row is weight-billed.
     */
    private fun shipping(id: Int, profile: String, name: String, fee: String? = null) = SalePageShippingType().apply {
        Id = id; ShippingProfileTypeDef = profile; DisplayString = name; FeeTypeDef = fee
    }

    /**
     * Only the millisecond field of the date is set, as a string.
     */
    private fun date(millis: Long) = TorlanixDate("", millis.toString(), "")

    /**
     * Collects the text of every `TextView` in the tree, depth first, so assertions don't depend
     * on row layout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Walks nested bundles too, since the address may sit in a bundle inside the extras;
     * non-string values are skipped.
     */
    private fun Bundle.strings(): List<String> = keySet().flatMap { key ->
        when (val value = @Suppress("DEPRECATION") get(key)) {
            is String -> listOf(value)
            is Bundle -> value.strings()
            else -> emptyList()
        }
    }

    @Test
    fun shippingRowsFollowTheirProfileFeeTypeAndPromotionPeriod() {
        val info = SalePageV2Info().apply {
            data.ShippingTypeList = listOf(
                shipping(1, "Home", "Home by weight", "WeightBilling"),
                shipping(2, "SevenEleven", "7-ELEVEN pickup"),
                shipping(3, "Family", "FamilyMart pickup"),
                shipping(4, "Teleport", "Teleport"),
            )
        }
        val container = LinearLayout(app).apply { layoutTransition = LayoutTransition() }
        // One day is 86,400,000 ms: the setting for shipping type 2 ends a day from now and shows,
        // while type 3's ended a day ago.
        val now = System.currentTimeMillis()
        DeliveryPaymentViewController(container, app, DeliveryPaymentDataWrapper(SalePageWrapper(info))).addShippingViews(listOf(
            ShopShippingTypeDisplaySettingDetail(2, listOf("Free", "Free pickup this week"), "#FF5353", date(now + 86_400_000)),
            ShopShippingTypeDisplaySettingDetail(3, listOf("Ended", "Last week's offer"), "#FF5353", date(now - 86_400_000)),
        ))

        val shown = texts(container)
        assertTrue(shown.containsAll(listOf("Home by weight", "7-ELEVEN pickup", "FamilyMart pickup", "Free", "Free pickup this week")))
        // An ended promotion's texts are dropped while its row stays, and the unknown "Teleport"
        // profile adds no row.
        assertTrue(shown.none { it == "Ended" || it == "Teleport" })
        // The divider, the section title, then one row per known profile.
        assertEquals(5, container.childCount)

        // The weight-billed row opens the shipping-fee page of its shipping type.
        val weightRow = (0 until container.childCount).map { container.getChildAt(it) }.first { "Home by weight" in texts(it) }
        // The weight-billed row opens a page instead of showing a fee.
        weightRow.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertNotNull(page)
        // The address must name the shipping-fee path, shipping type 1 and a domestic shipment.
        assertTrue(page.extras!!.strings().any { it.contains("/V2/ShippingFee") && it.contains("shippingTypeId=1") && it.contains("isOversea=false") })
    }
}
