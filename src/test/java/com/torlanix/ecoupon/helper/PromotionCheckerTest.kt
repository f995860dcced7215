/*
 * Checks that PromotionChecker reports a first-download e-coupon when the app's register date lies
 * inside the coupon's period. Its callback receives each result.
 */
package com.torlanix.ecoupon.helper

import com.torlanix.MigrationUtils
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.gson.TorlanixDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home page's first-download e-coupon popup: offered when the app was registered within the
 * coupon's period, once.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionCheckerTest {

    @Test
    fun aFirstDownloadECouponIsOfferedWhenTheAppWasRegisteredInItsPeriod() {
        // The coupon's period is built around this date, 1000 ms on either side.
        val registered = MigrationUtils.getInstance().appRegisterDate
        val coupon = ECouponDetail().apply {
            TypeDef = "FirstDownload"
            StartDateTime = TorlanixDate("/Date(${registered - 1000})/", (registered - 1000).toString(), "0")
            EndDateTime = TorlanixDate("/Date(${registered + 1000})/", (registered + 1000).toString(), "0")
        }
        val results = mutableListOf<PromotionCheckResult>()
        val prefs = PromotionSharePreferenceHelper(RuntimeEnvironment.getApplication())
        // The coupon list and both loaded flags are set before the check runs.
        PromotionChecker(prefs) { results += it }.apply {
            eCouponDetails = listOf(coupon, ECouponDetail().apply { TypeDef = "ByPrice" })
            eCouponLoaded = true
            couponLoaded = true
            checkFirstDownloadResult()
        }
        // Only the first-download coupon is reported. The "ByPrice" one is passed over.
        assertEquals(listOf(PromotionCheckResult.FirstDownloadV1ECoupon(coupon, 1)), results)
    }
}
