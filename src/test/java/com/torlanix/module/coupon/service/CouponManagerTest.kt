/*
 * Builds ECouponDetail and member-status fixtures whose dates are day offsets from one fixed
 * instant, `now`. Each fixture goes through CouponManager.createCouponFromDetail with that same
 * instant, and the test reads the resulting Coupon's status, so every window check is independent
 * of the real clock. By default a coupon can be taken from ten days before now to ten days after,
 * has five left, and is usable from five days before to twenty after. Each test changes one input
 * from these defaults. canUseNormalCoupon and getPointStatus are called directly with literal
 * arguments.
 */
package com.torlanix.module.coupon.service

import com.torlanix.MigrationUtils
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.module.coupon.model.Coupon.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import java.util.Date

/**
 * The coupon states that CouponManager works out for a coupon's page: taking window, what is left,
 * the member's hold and its use window, member tiers, first-download coupons and point exchange.
 */
@RunWith(RobolectricTestRunner::class)
class CouponManagerTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The manager shares this helper, so marking the first download picked in a test changes what
     * the manager decides afterwards.
     */
    private val promotionPrefs = PromotionSharePreferenceHelper(app)
    private val manager = CouponManager(MigrationUtils.getInstance(), promotionPrefs)

    /**
     * Every fixture date and every status check uses this instant, so results never depend on when
     * the test runs.
     */
    private val now = Date(1_800_000_000_000L)
    /**
     * Turns a day offset into an epoch-millisecond string; at(-5) is 1_800_000_000_000 - 5 *
     * 86_400_000 = 1_799_568_000_000. The Int times Long product is a Long, so large offsets don't
     * overflow.
     */
    private fun at(offsetDays: Int) = TorlanixDate(timeStamp = (now.time + offsetDays * DAY).toString())

    /**
     * Id 77 matches the ECouponId in held(), so the hold belongs to this coupon.
     */
    private fun detail(typeDef: String = "DrawOut", left: Int = 5, takeFrom: Int = -10, takeTo: Int = 10) = ECouponDetail().apply {
        Id = 77
        TypeDef = typeDef
        CouponTotalCount = left
        StartDateTime = at(takeFrom)
        EndDateTime = at(takeTo)
        UsingStartDateTime = at(-5)
        UsingEndDateTime = at(20)
        ECouponMaxDiscountLimit = BigDecimal.ZERO
    }

    /**
     * Relative holds carry their own seven-day use window, starting relativeFrom days from now.
     * That window takes the place of the detail's use dates.
     */
    private fun held(using: Boolean = false, relativeFrom: Int? = null) = ECouponMemberECouponStatusList().apply {
        ECouponId = 77
        ECouponSlaveId = 7701
        HasNormalCoupon = true
        IsUsing = using
        if (relativeFrom != null) {
            UseDurationType = "Relative"
            UsingStartDateTime = at(relativeFrom)
            UsingEndDateTime = at(relativeFrom + 7)
        }
    }

    /**
     * The literal arguments are passed unchanged in every call. count is the value that, at 0,
     * makes an otherwise available coupon UNQUALIFIED. collections are the member's collection
     * ids.
     */
    private fun status(detail: ECouponDetail, hold: ECouponMemberECouponStatusList?, count: Int = 1, collections: List<String> = emptyList()) =
        manager.createCouponFromDetail(detail, hold, now, "", null, null, collections, count, true).status

    @Test
    fun aCouponNotHeldIsTakenWithinItsWindowWhileAnyAreLeft() {
        assertEquals(Status.AVAILABLE, status(detail(), null))
        assertEquals(Status.NO_MORE_COUPONS, status(detail(left = 0), null))
        // takeFrom = 1 opens the taking window tomorrow; takeTo = -1 closed it yesterday.
        assertEquals(Status.BEFORE_COLLECT_TIME, status(detail(takeFrom = 1), null))
        assertEquals(Status.AFTER_COLLECT_TIME, status(detail(takeTo = -1), null))
        // No coupons of the member's count left to take: not qualified.
        assertEquals(Status.UNQUALIFIED, status(detail(), null, count = 0))
    }

    @Test
    fun aHeldCouponFollowsItsUseWindowAndTheMembersOwnDatesWhenRelative() {
        val detail = detail()
        assertEquals(Status.COLLECTED, status(detail, held()))
        assertEquals(Status.USED, status(detail, held(using = true)))
        // A relative coupon is used in the window counted from the member's taking.
        assertEquals(Status.BEFORE_USE_TIME, status(detail, held(relativeFrom = 2)))
        assertEquals(Status.AFTER_USE_TIME, status(detail, held(relativeFrom = -9)))
        val coupon = manager.createCouponFromDetail(detail, held(relativeFrom = 2), now, "", null, null, emptyList(), 1, true)
        // The coupon's use start is the member's date rather than the detail's day -5, and the
        // slave id comes through as a Long.
        assertEquals(at(2), coupon.useStartDate)
        assertEquals(7701L, coupon.eCouponSlaveId)
    }

    @Test
    fun memberTiersAndCollectionsLimitWhoCanTakeIt() {
        // A tier condition that the member doesn't match is enough to refuse the coupon.
        val tiered = detail().apply { HasMemberTierLevel = true; IsMatchMemberTierCondition = false }
        assertEquals(Status.UNQUALIFIED, status(tiered, null))
        val forCollection = detail().apply { memberCollectionIdList = listOf("VIP") }
        assertEquals(Status.UNQUALIFIED, status(forCollection, null, collections = listOf("Gold")))
        // Collection ids match whatever their case.
        assertEquals(Status.AVAILABLE, status(forCollection, null, collections = listOf("vip")))
    }

    @Test
    fun aFirstDownloadCouponGoesOnlyToDevicesRegisteredInItsWindowOnce() {
        // The app's register date defaults to 2013/07/01, long before the coupon's window.
        assertEquals(Status.FIRST_DOWNLOAD_NOT_QUALIFIED, status(detail(typeDef = "FirstDownload"), null))
        // A taking window starting at time zero begins before the default register date, so the
        // device qualifies.
        val fromThen = detail(typeDef = "FirstDownload").apply { StartDateTime = TorlanixDate(timeStamp = "0") }
        assertEquals(Status.AVAILABLE, status(fromThen, null))
        promotionPrefs.markECouponFirstDownloadPicked()
        assertEquals(Status.FIRST_DOWNLOAD_DEVICE_COLLECTED, status(fromThen, null))
    }

    @Test
    fun heldCouponsNeedPermissionOnceCountedAndPointCouponsNeedEnoughPoints() {
        // With a second argument of 0 the coupon is usable without the third. With 3 it needs the
        // third to be true. A PointExchange type is refused even at 0.
        assertTrue(manager.canUseNormalCoupon(true, 0, false, "DrawOut"))
        assertFalse(manager.canUseNormalCoupon(true, 3, false, "DrawOut"))
        assertTrue(manager.canUseNormalCoupon(true, 3, true, "DrawOut"))
        assertFalse(manager.canUseNormalCoupon(true, 0, false, "PointExchange"))

        val from = now.time - DAY
        val to = now.time + DAY
        // The window runs from yesterday to tomorrow. A BigDecimal below the Double gives
        // POINT_NOT_ENOUGH, and a null Double gives COUPON_CANNOT_GET_POINT_INFO. A false third
        // argument gives NO_MORE_COUPONS even when the points would suffice.
        assertEquals(Status.CAN_POINT_EXCHANGE, manager.getPointStatus(from, to, true, 100.0, BigDecimal(100), now))
        assertEquals(Status.POINT_NOT_ENOUGH, manager.getPointStatus(from, to, true, 100.0, BigDecimal(99), now))
        assertEquals(Status.COUPON_CANNOT_GET_POINT_INFO, manager.getPointStatus(from, to, true, null, BigDecimal(99), now))
        assertEquals(Status.NO_MORE_COUPONS, manager.getPointStatus(from, to, false, 100.0, BigDecimal(100), now))
    }

    private companion object {
        /**
         * 86_400_000 ms. The Long literal keeps offset arithmetic in Long.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
