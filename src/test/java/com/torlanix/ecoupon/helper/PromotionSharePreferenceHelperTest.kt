package com.torlanix.ecoupon.helper

import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponShopECoupon
import com.torlanix.data.model.ecoupon.ECouponShopECouponList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The home page's e-coupon share popup: it offers the first built-in coupon (draw-out, open-card,
 * birthday) that has not been shared yet, remembers the shared ones across launches, and comes
 * back only once a day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromotionSharePreferenceHelperTest {

    private fun helper() = PromotionSharePreferenceHelper(RuntimeEnvironment.getApplication())

    private fun coupon(id: Long, type: String) = ECouponDetail().apply {
        Id = id
        TypeDef = type
    }

    @Test
    fun offersTheFirstBuiltInCouponThatIsNotSharedYet() {
        val coupons = listOf(coupon(1, "ECoupon"), coupon(2, "DrawOut"), coupon(3, "Birthday"))
        assertEquals(1, helper().findFirstUnsharedIndex(coupons))
        assertTrue(helper().hasUnsharedECoupons(coupons))

        helper().setECouponShareList(ECouponShopECouponList().apply {
            ShopECouponList = arrayListOf(ECouponShopECoupon().apply { ECouponList = arrayListOf(coupon(2, "DrawOut")) })
        })

        // A new helper reads the shared list back from the preferences.
        assertEquals(2, helper().findFirstUnsharedIndex(coupons))
        assertEquals(-1, helper().findFirstUnsharedIndex(listOf(coupon(1, "ECoupon"), coupon(2, "DrawOut"))))
        assertFalse(helper().hasUnsharedECoupons(listOf(coupon(2, "DrawOut"))))
        assertFalse(helper().hasUnsharedECoupons(null))
    }

    @Test
    fun thePromotionComesBackOnlyAfterADay() {
        assertTrue(helper().isLastTriggerExpired)
        helper().setLastTriggerTime(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(23))
        assertFalse(helper().isLastTriggerExpired)
        helper().setLastTriggerTime(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25))
        assertTrue(helper().isLastTriggerExpired)
    }
}
