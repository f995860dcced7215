/*
 * Each test starts a new ShopServer and points the app's e-coupon service at it. It then builds a
 * CouponMainRepo from a CouponManager and a shared PromotionSharePreferenceHelper, and logs the
 * server's member in. The repo's Rx results are read with blocking calls. Failures are caught with
 * runCatching and unwrapped through their cause to the repo's typed exceptions. Stopping the
 * server after each test keeps one test's logins and taken coupons out of the next.
 */
package com.torlanix.module.coupon.service

import com.torlanix.IdManager
import com.torlanix.MigrationUtils
import com.torlanix.base.config.CouponType
import com.torlanix.base.config.NyConfigV2
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.ECouponService
import com.torlanix.stub.server.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The old coupon screens' repository (the detail's rules) against the stand-in server through the
 * app's e-coupon client: a coupon's detail carries the member's copy it was asked for and a coupon
 * the shop doesn't have is the EMPTY error; a coupon taken is the member's (its status), and taking
 * it again is refused with the server's reason.
 */
@RunWith(RobolectricTestRunner::class)
class CouponMainRepoTest {

    /**
     * Holds the coupon data the tests read ids and credentials from, and the state that records
     * logins and taken coupons.
     */
    private lateinit var server: ShopServer
    private lateinit var repo: CouponMainRepo

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        val app = RuntimeEnvironment.getApplication()
        // The repo reaches the server only through TorlaNixApiClient's e-coupon service, so the
        // service is replaced with one built on a plain OkHttpClient for the configured e-coupon
        // domain.
        TorlaNixApiClient.setECouponService(
            TorlaNixServiceFactory.createService(NyConfigV2.getECouponDomain(), OkHttpClient(), ECouponService::class.java)
        )
        val prefs = PromotionSharePreferenceHelper(app)
        // The same prefs helper goes to both the manager and the repo, so both read the same
        // stored promotion values.
        repo = CouponMainRepo(CouponManager(MigrationUtils.getInstance(), prefs), prefs, CouponService("1.0.0"), NyConfigV2.getShopId(), IdManager())
        // Both tests read or change this member's coupons, so the login happens before any repo
        // call.
        server.state.login(server.data.member.email, server.data.password)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun detailCarriesTheAskedCopyAndAMissingCouponIsEmpty() {
        val coupon = server.data.coupons.first()

        // The member's copy id 42 is passed in, and the detail returns it unchanged in SlaveId.
        val detail = repo.getCouponDetail(coupon.id, 42L).blockingGet()

        assertEquals(coupon.name, detail.Name)
        assertEquals(42L, detail.SlaveId)
        // The id 999 is not among the server's coupons; the typed error is the cause of the
        // exception that blockingGet throws.
        val missing = runCatching { repo.getCouponDetail(999L, 0L).blockingGet() }.exceptionOrNull()
        assertEquals(GetCouponDetailException.ErrorCode.EMPTY, (missing?.cause as? GetCouponDetailException)?.errorCode)
    }

    @Test
    fun takenCouponIsHeldAndASecondTakeIsRefusedWithTheReason() {
        val coupon = server.data.coupons.first()
        // A slave id of 0 means the member holds no copy yet; after the take it equals the
        // coupon's own id.
        assertEquals(0L, repo.getMemberECouponStatus(coupon.id, 0L, CouponType.All).blockingGet().ECouponSlaveId)

        repo.setupMemberCoupon(coupon.id, CouponType.ECOUPON.value)!!.blockingFirst()

        assertEquals(coupon.id, repo.getMemberECouponStatus(coupon.id, 0L, CouponType.All).blockingGet().ECouponSlaveId)
        // A second take of a held coupon fails as UNKNOWN, with the server's message carried over
        // word for word.
        val again = runCatching { repo.setupMemberCoupon(coupon.id, CouponType.ECOUPON.value)!!.blockingFirst() }.exceptionOrNull()
        val refused = again?.cause as? CollectCouponException
        assertEquals(CollectCouponException.ErrorType.UNKNOWN, refused?.errorCode)
        assertEquals("coupon ${coupon.id} already taken", refused?.errorMessage)
    }
}
