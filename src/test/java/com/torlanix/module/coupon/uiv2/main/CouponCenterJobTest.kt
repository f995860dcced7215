package com.torlanix.module.coupon.uiv2.main

import com.torlanix.await
import android.app.Application
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.api.CouponApiClient
import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.CouponCenterSwitch
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.base.router.RouterInitializer
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.filter.CouponFilterSheetViewModel
import com.torlanix.module.coupon.uiv2.main.list.CouponListViewModel
import com.torlanix.module.coupon.uiv2.main.my.MyCouponController
import com.torlanix.module.coupon.uiv2.main.my.MyCouponViewModel
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.ECouponServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.router.TorlaNixShoppingRouteAtlas
import com.torlanix.stub.server.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * The coupon center as the app opens it (CouponMainNavigator's route, with the shop's new coupon
 * center on): the coupons on offer listed from the stand-in shop server, with their minimum spend; a member's taken coupon
 * leaves the offer, and a refused take shows the server's reason (the list's rules:
 * CouponListViewModelTest); the member's tab lists the coupons the member holds.
 */
@RunWith(RobolectricTestRunner::class)
class CouponCenterJobTest {

    private lateinit var server: ShopServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        app = RuntimeEnvironment.getApplication()
        MemberTestApp.provide(app)
        // The app's clients of the calls the coupon center makes, on the stand-in server.
        val client = OkHttpClient()
        WebApiClient.webApiService = TorlaNixServiceFactory.createService(NyConfigV2.getWebApiDomain(), client, WebApiServiceKt::class.java)
        WebApiClient.webCdnService = TorlaNixServiceFactory.createService(NyConfigV2.getCdnDomain(), client, CdnServiceKt::class.java)
        CouponApiClient.couponService = TorlaNixServiceFactory.createService(NyConfigV2.getECouponDomain(), client, ECouponServiceKt::class.java)
        val atlas = TorlaNixShoppingRouteAtlas(app.packageName)
        RouterInitializer().initialize(app, setOf(atlas))
        // The router keeps the routes of its first start for the process.
        if (NyRouter.build(ROUTE).isLost) NyRouterEngine.addRoutes(atlas.routeStoredList())
        // What the welcome page keeps from the shop's coupon center switch.
        CouponCenterSwitch(app).isNewCouponCenterEnable = true
        TorlaNixCookieStore.getInstance(app).clearAuth()
        // Every tab of the center is composed at once: the member's tab spins until it is shown, an
        // endless animation that Robolectric's looper would run for ever; no animation runs.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun tearDown() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        server.stop()
    }

    private fun openCouponCenter(tab: CouponMainTabEnum = CouponMainTabEnum.CouponList): CouponMainActivityV2 {
        CouponMainNavigator(app).buildRoute(tab).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CouponMainActivityV2::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(CouponMainActivityV2::class.java, intent).setup().get()
    }

    private fun CouponMainActivityV2.couponList() = ViewModelProvider(this)[CouponListViewModel::class.java]

    @Test
    fun theCouponCenterListsTheCouponsOnOffer() {
        val activity = openCouponCenter()

        val list = activity.couponList()
        await { !list.loading.value && list.tickets.value.isNotEmpty() }
        assertEquals(server.data.coupons.map { it.id }, list.tickets.value.map { it.stubInfo.couponId })
        assertEquals(server.data.coupons.map { it.name }, list.tickets.value.map { it.info.description })
        // A coupon with a minimum spend shows that price in its ticket.
        val welcome = server.data.coupons.first { it.minimum > 0 }
        val caption = list.tickets.value.first { it.stubInfo.couponId == welcome.id }.info.caption
        assertTrue(caption, caption.endsWith(PriceFormatHelper.parse(BigDecimal(welcome.minimum)).format().toString()))
    }

    @Test
    fun aTakenCouponLeavesTheOfferAndTakingItAgainShowsTheReason() {
        assertTrue(server.state.login(server.data.member.phone, server.data.password))
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
        val activity = openCouponCenter()
        val list = activity.couponList()
        await { !list.loading.value && list.tickets.value.any { it.stubInfo.couponId == 702L } }

        list.handleButtonAction(702, ButtonAction.Take)
        await { !list.loading.value && list.tickets.value.isNotEmpty() && list.tickets.value.none { it.stubInfo.couponId == 702L } }
        assertEquals(listOf(702L), server.state.memberCoupons.toList())

        // A second tap on the ticket as it stood before the list refreshed.
        list.handleButtonAction(702, ButtonAction.Take)
        await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "coupon 702 already taken" }
    }

    @Test
    fun myCouponsTabListsTheMembersCouponsInUse() {
        assertTrue(server.state.login(server.data.member.phone, server.data.password))
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
        server.state.takeCoupon(701)
        server.state.takeCoupon(703)
        val activity = openCouponCenter(CouponMainTabEnum.CollectedCouponList)

        val mine = ViewModelProvider(activity)[MyCouponViewModel::class.java]
        await { !mine.loading.value && mine.tickets.value.isNotEmpty() }
        assertEquals(setOf(701L, 703L), mine.tickets.value.map { it.stubInfo.couponId }.toSet())
        assertEquals(setOf("Welcome 100", "Last one"), mine.tickets.value.map { it.info.description }.toSet())
    }

    @Test
    fun myCouponsTabIsEmptyOnceLoadedWithNoCoupons() {
        assertTrue(server.state.login(server.data.member.phone, server.data.password))
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
        val activity = openCouponCenter(CouponMainTabEnum.CollectedCouponList)

        val mine = ViewModelProvider(activity)[MyCouponViewModel::class.java]
        val controller = MyCouponController(activity, mine, ViewModelProvider(activity)[CouponFilterSheetViewModel::class.java]) {}
        await { !mine.loading.value }
        assertTrue(mine.tickets.value.isEmpty())
        assertTrue(controller.emptyState.value)
    }

    private companion object {
        const val ROUTE = "com.torlanix.base.router.args.coupon.CouponMainActivityV2"
    }
}
