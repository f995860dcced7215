/*
 * Feeds URLs to DeepLinkActionParser.handleDeepLink and then reads what it stored through fresh
 * EmployeeReferralCodeInfo and LineFrInfo objects over the same context, so each check goes
 * through storage. The utm check calls extractUtmInfo directly on a parsed Uri.
 */
package com.torlanix.base.utils

import android.content.Context
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.torlanix.base.config.data.EmployeeReferralCodeInfo
import com.torlanix.base.config.data.LineFrInfo
import com.torlanix.base.utils.utm_extractor.extractUtmInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A deep link's Action (or fr) parameter decides which referral the app keeps; its utm parameters are read decoded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkActionParserTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun scanCodeLinkStartsTheEmployeeReferralFlow() {
        // Uses the lower-case action key. The numeric LocationId and EmployeeId come back as 12
        // and 34.
        DeepLinkActionParser(context).handleDeepLink("https://shop.example/v2/official?action=ScanCode&LocationId=12&EmployeeId=34")

        val info = EmployeeReferralCodeInfo(context)
        assertTrue(info.isInScanCodeFlow)
        assertEquals(12, info.locationId)
        assertEquals(34, info.getLocationEmployeeIdOrNull())
    }

    @Test
    fun missingEmployeeIsKeptAsNoEmployee() {
        DeepLinkActionParser(context).handleDeepLink("https://shop.example/?Action=ScanCode&LocationId=12")
        // Without an EmployeeId parameter no employee id is kept, so the getter returns null.
        assertNull(EmployeeReferralCodeInfo(context).getLocationEmployeeIdOrNull())
    }

    @Test
    fun unknownActionsAndPlainLinksStoreNothing() {
        // All three inputs run before the single check, so a store by any one of them, including
        // the null link, would fail it.
        DeepLinkActionParser(context).handleDeepLink("https://shop.example/?Action=Other&LocationId=12")
        DeepLinkActionParser(context).handleDeepLink("https://shop.example/SalePage/Index/1")
        DeepLinkActionParser(context).handleDeepLink(null)
        assertFalse(EmployeeReferralCodeInfo(context).isInScanCodeFlow)
    }

    @Test
    fun lineShoppingLinkKeepsItsSecondFrCode() {
        DeepLinkActionParser(context).handleDeepLink("https://shop.example/?fr=lineshopping&fr2=abc")
        // With fr=lineshopping, the value of fr2 is what is kept as the code.
        assertEquals("abc", LineFrInfo(context).frCode)
    }

    @Test
    fun aCampaignLinksEscapedValuesAreReadDecoded() {
        // The %20 in the campaign becomes a space. The !! fails the test if no utm info is found.
        val info = extractUtmInfo(Uri.parse("https://shop.example/?utm_campaign=summer%20sale&utm_source=fb"))!!
        assertEquals("summer sale", info.utmCampaign)
        assertEquals("fb", info.utmSource)
    }
}
