/*
 * Runs CouponListViewModel on a new CouponListRepo against a ShopServer started for each test,
 * with the app's web, CDN and coupon API clients pointed at it in setUp. Each test builds a new
 * view model and starts its first load with fetched. It then pumps the main looper with idleUntil
 * until the result arrives, acts through handleButtonAction or collectCoupon, and reads tickets,
 * event and filterEnabled. Auth is cleared in setUp, so a test is a guest unless it calls logIn
 * first. One test rebuilds only the CDN client, so that an interceptor can answer the filter
 * setting call itself.
 */
package com.torlanix.module.coupon.uiv2.main.list

import android.os.Looper
import com.torlanix.base.api.CouponApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.data.ButtonType
import com.torlanix.module.coupon.uiv2.main.list.compose.CouponListEvent
import com.torlanix.module.coupon.uiv2.main.list.data.CollectingStatus
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.ECouponServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.stub.server.ShopServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The coupon center's list (CouponListViewModel on its repo) against the stand-in shop server:
 * the coupons on offer become tickets with a take button, a guest is asked to log in, a member
 * takes a coupon, and a coupon none are left of can't be taken and leaves the member's list; a
 * filter setting refused without Data leaves the filter off and is reported.
 */
@RunWith(RobolectricTestRunner::class)
class CouponListViewModelTest {

    /**
     * Started in each setUp and stopped in tearDown, so coupons taken in one test never carry into
     * the next.
     */
    private lateinit var server: ShopServer
    /**
     * A getter, so each use reads the application of the test that is running rather than one
     * captured earlier.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        MemberTestApp.provide(context)
        // The app's clients of the calls the coupon center makes, on the stand-in server.
        val client = OkHttpClient()
        // These services are static fields, so each setUp replaces what an earlier test left in
        // them, including the intercepted CDN client of the filter test.
        WebApiClient.webApiService = TorlaNixServiceFactory.createService(NyConfigV2.getWebApiDomain(), client, WebApiServiceKt::class.java)
        WebApiClient.webCdnService = TorlaNixServiceFactory.createService(NyConfigV2.getCdnDomain(), client, CdnServiceKt::class.java)
        CouponApiClient.couponService = TorlaNixServiceFactory.createService(NyConfigV2.getECouponDomain(), client, ECouponServiceKt::class.java)
        // Every test starts as a guest; logIn sets a member session again where one is needed.
        TorlaNixCookieStore.getInstance(context).clearAuth()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * A new repo and view model on each call, so no tickets or events survive between tests; the
     * view model is not tied to any activity.
     */
    private fun viewModel() = CouponListViewModel(CouponListRepo(context))

    /**
     * Network answers arrive off the main thread, so this polls: each round runs the main looper's
     * queued work, then sleeps 20 ms. After 10 000 ms it gives up without failing, so a condition
     * that never holds shows up as the next assertion failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Returns once loading is false and at least one ticket is listed; an empty answer from the
     * server would keep it polling until the deadline.
     */
    private fun CouponListViewModel.fetched(): CouponListViewModel {
        initialFetch()
        idleUntil { !loading.value && tickets.value.isNotEmpty() }
        return this
    }

    /**
     * The assert fails the test at once if the server refuses the credentials; the stored session
     * makes the repo's calls as that member.
     */
    private fun logIn() {
        assertTrue(server.state.login(server.data.member.phone, server.data.password))
        TorlaNixCookieStore.getInstance(context).setAuth(server.state.memberSession)
    }

    @Test
    fun couponsOnOfferAreListedWithATakeButtonAndAGuestIsAskedToLogIn() {
        val viewModel = viewModel().fetched()

        val stubs = viewModel.tickets.value.map { it.stubInfo }
        assertEquals(server.data.coupons.map { it.id }, stubs.map { it.couponId })
        // Every coupon on offer has exactly one button, a primary Take; single() fails on zero or
        // several.
        stubs.forEach { stub ->
            assertEquals(ButtonType.Primary, stub.buttons.single().type)
            assertEquals(ButtonAction.Take, stub.buttons.single().action)
        }

        // The event is read without idling, so for a guest the login request for coupon 701 is set
        // synchronously and nothing reaches the server.
        viewModel.handleButtonAction(701, ButtonAction.Take)
        assertEquals(CouponListEvent.RequestLoginToCollectCoupon(701), viewModel.event.value)
        assertTrue(server.state.memberCoupons.isEmpty())
    }

    @Test
    fun aMemberTakesACoupon() {
        logIn()
        val viewModel = viewModel().fetched()

        viewModel.handleButtonAction(702, ButtonAction.Take)
        // Unlike the guest case, the take goes to the server, and its result arrives as a
        // CollectCoupon event only after the looper has run.
        idleUntil { viewModel.event.value is CouponListEvent.CollectCoupon }

        val status = (viewModel.event.value as CouponListEvent.CollectCoupon).status as CollectingStatus.Success
        assertEquals(702L, status.couponId)
        assertEquals(listOf(702L), server.state.memberCoupons.toList())
    }

    @Test
    fun theLastCouponTakenFailsTheNextTakeAndLeavesTheMembersList() {
        logIn()
        val viewModel = viewModel().fetched()

        viewModel.collectCoupon(703)
        idleUntil { viewModel.event.value is CouponListEvent.CollectCoupon }
        assertTrue((viewModel.event.value as CouponListEvent.CollectCoupon).status is CollectingStatus.Success)
        // Clears the first result, so the next wait returns on the second attempt's event rather
        // than on this one.
        viewModel.resetEvent()

        viewModel.collectCoupon(703)
        idleUntil { viewModel.event.value is CouponListEvent.CollectCoupon }
        // The same coupon taken a second time comes back as Fail.
        assertTrue((viewModel.event.value as CouponListEvent.CollectCoupon).status is CollectingStatus.Fail)

        // The list refreshes after each take: a coupon with none left is not offered to a member.
        idleUntil { !viewModel.loading.value && viewModel.tickets.value.none { it.stubInfo.couponId == 703L } }
        assertTrue(viewModel.tickets.value.none { it.stubInfo.couponId == 703L })
    }

    @Test
    fun aFilterSettingRefusedWithNoDataListsTheCouponsUnfilteredAndReportsTheError() {
        // The shop answers the filter setting call with an error code and no Data.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            if (chain.request().url.encodedPath.endsWith("/GetCouponFilterSettings")) {
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("""{"ReturnCode":"API0002","Message":"","Data":null}""".toResponseBody("application/json".toMediaType())).build()
            } else {
                chain.proceed(chain.request())
            }
        }.build()
        // Only the CDN service uses this client, so the filter setting call is expected to go
        // through it.
        WebApiClient.webCdnService = TorlaNixServiceFactory.createService(NyConfigV2.getCdnDomain(), client, CdnServiceKt::class.java)

        // The coupon fetch still succeeds, so fetched returns with tickets even though the filter
        // setting was refused.
        val viewModel = viewModel().fetched()

        assertEquals(server.data.coupons.map { it.id }, viewModel.tickets.value.map { it.stubInfo.couponId })
        assertEquals(false, viewModel.filterEnabled.value)
        assertTrue(viewModel.event.value is CouponListEvent.OnError)
    }
}
