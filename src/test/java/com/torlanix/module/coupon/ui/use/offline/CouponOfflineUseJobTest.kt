package com.torlanix.module.coupon.ui.use.offline

import android.app.Application
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.allViews
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.await
import com.torlanix.base.config.CouponCenterSwitch
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.base.router.RouterInitializer
import com.torlanix.base.router.args.coupon.CouponMainNavigator
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.module.coupon.R
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.router.CouponRouteAtlas
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import com.torlanix.module.coupon.ui.history.CouponHistoryFragment
import com.torlanix.module.coupon.ui.history.view.CouponHistoryItemHistoryView
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.coupon.uiv2.main.data.ButtonAction
import com.torlanix.module.coupon.uiv2.main.my.MyCouponViewModel
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.retrofit.ApiServiceHelper
import com.torlanix.router.TorlaNixShoppingRouteAtlas
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.toCouponOfflineUse
import com.torlanix.stub.server.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A member's coupon used at a store, from the coupon center's "my coupons" tab (its show-barcode
 * action opens NyCouponRoutes' offline-use route): the coupon's ticket, code and barcode and the member's
 * barcode on a second tab; the coupon is used then, so it leaves the member's coupons and the
 * center's history tab lists it, whose row opens it again with when it was used. A used and an
 * expired coupon leave the "my coupons" tab and the history shows each with its state. A coupon the
 * member doesn't hold can't be shown: the screen says so.
 */
@RunWith(RobolectricTestRunner::class)
class CouponOfflineUseJobTest {

    private lateinit var server: ShopServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        app = RuntimeEnvironment.getApplication()
        MemberTestApp.provide(app)
        val client = OkHttpClient()
        ApiServiceHelper().apply {
            initWebApiService(NyConfigV2.getWebApiDomain(), client)
            initCdnService(NyConfigV2.getCdnDomain(), client)
            initECouponService(NyConfigV2.getECouponDomain(), client)
        }
        val shopping = TorlaNixShoppingRouteAtlas(app.packageName)
        val coupon = CouponRouteAtlas(app.packageName)
        RouterInitializer().initialize(app, setOf(shopping, coupon))
        // The router keeps the routes of its first start for the process: these are added again.
        NyRouterEngine.addRoutes(shopping.routeStoredList())
        NyRouterEngine.addRoutes(coupon.routeStoredList())
        CouponCenterSwitch(app).isNewCouponCenterEnable = true
        assertTrue(server.state.login(server.data.member.phone, server.data.password))
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
        // The center composes its member tab's endless spinner: no animation runs.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun tearDown() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        TorlaNixCookieStore.getInstance(app).clearAuth()
        server.stop()
    }

    private fun openCouponCenter(tab: CouponMainTabEnum): CouponMainActivityV2 {
        CouponMainNavigator(app).buildRoute(tab).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(CouponMainActivityV2::class.java, intent).setup().get()
    }

    private fun openOfflineUse(from: android.app.Activity? = null): CouponOfflineUseActivity {
        var intent: android.content.Intent? = null
        await { intent = intent ?: shadowOf(app).nextStartedActivity ?: from?.let { shadowOf(it).nextStartedActivity }; intent != null }
        assertEquals(CouponOfflineUseActivity::class.java.name, intent!!.component?.className)
        return Robolectric.buildActivity(CouponOfflineUseActivity::class.java, intent).setup().get()
    }

    /** The center's history tab, its list laid out once the coupon center shows [count] rows. */
    private fun openHistory(count: Int): Pair<CouponMainActivityV2, RecyclerView> {
        val history = openCouponCenter(CouponMainTabEnum.CouponHistory)
        var page: CouponHistoryFragment? = null
        await { page = history.supportFragmentManager.fragments.filterIsInstance<CouponHistoryFragment>().singleOrNull(); page?.view != null }
        val list = page!!.mCouponHistoryView.recyclerView
        await { list.adapter?.itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        return history to list
    }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView as CouponHistoryItemHistoryView

    private fun CouponOfflineUseActivity.shownCodes(): List<String> =
        findViewById<View>(R.id.coupon_offline_use_page).allViews
            .filterIsInstance<TextView>().filter { it.id == R.id.coupon_offline_coupon_code }.map { it.text.toString() }.toList()

    @Test
    fun aCouponUsedAtAStoreShowsItsBarcodeAndTheHistoryListsIt() {
        server.state.takeCoupon(701)
        val center = openCouponCenter(CouponMainTabEnum.CollectedCouponList)
        val mine = ViewModelProvider(center)[MyCouponViewModel::class.java]
        await { !mine.loading.value && mine.tickets.value.isNotEmpty() }

        mine.onButtonAction(701, 701, ButtonAction.UseOffline)
        val use = openOfflineUse(center)

        await { use.shownCodes() == listOf("EC701") }
        // The coupon's ticket above its codes.
        assertTrue(use.findViewById<View>(R.id.coupon_offline_use_ticket).allViews.filterIsInstance<TextView>().any { it.text.toString() == "Welcome 100" })
        assertNotNull(use.findViewById<View>(R.id.coupon_offline_use_page).allViews
            .filterIsInstance<ImageView>().first { it.id == R.id.coupon_offline_coupon_barcode }.drawable)
        // The coupon's code and the member's barcode, each on its tab.
        assertEquals(2, use.findViewById<LinearLayout>(R.id.coupon_offline_use_tabs).childCount)
        assertFalse(701L in server.state.memberCoupons)
        assertTrue(701L in server.state.usedCoupons)

        // The used coupon, a line, the member's expired coupon and the list's footer.
        val (history, list) = openHistory(4)
        val row = list.row(0)
        assertEquals("Welcome 100", row.findViewById<TextView>(R.id.coupon_history_item_coupon_name).text.toString())
        row.performClick()
        val again = openOfflineUse(history)
        await { again.shownCodes() == listOf("EC701") }
        assertEquals(View.VISIBLE, again.findViewById<TextView>(R.id.coupon_offline_use_verified_detail).visibility)
    }

    @Test
    fun aUsedAndAnExpiredCouponLeaveMyCouponsForTheHistoryWithTheirState() {
        server.state.takeCoupon(701)
        server.state.takeCoupon(703)
        // 703 used at a store, as the verify call leaves it; 704 is the data set's expired coupon.
        server.state.memberCoupons.remove(703L)
        server.state.usedCoupons[703L] = System.currentTimeMillis()

        val mine = ViewModelProvider(openCouponCenter(CouponMainTabEnum.CollectedCouponList))[MyCouponViewModel::class.java]
        await { !mine.loading.value && mine.tickets.value.isNotEmpty() }
        assertEquals(listOf(701L), mine.tickets.value.map { it.stubInfo.couponId })

        val (_, list) = openHistory(4)
        val rows = listOf(0, 2).map { list.row(it) }.map {
            it.findViewById<TextView>(R.id.coupon_history_item_coupon_name).text.toString() to it.findViewById<TextView>(R.id.coupon_history_item_state).text.toString()
        }
        assertEquals(
            listOf("Last one" to app.getString(R.string.coupon_history_use_source_location), "Spring 150" to app.getString(R.string.coupon_history_expired)),
            rows,
        )
    }

    @Test
    fun aCouponTheMemberDoesNotHoldCannotBeShown() {
        val info = CouponOfflineUseActivityInfo(702, 702, CouponType.Discount, null, CouponVerificationType.POSScan, false)
        NyRouteDestinations.toCouponOfflineUse(CouponOfflineUseActivityArgs(info)).navigate(app)
        openOfflineUse()

        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(
            app.getString(R.string.coupon_offline_dialog_unrecover_msg),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString(),
        )
    }
}
