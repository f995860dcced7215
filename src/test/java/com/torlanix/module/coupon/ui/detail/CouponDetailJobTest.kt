package com.torlanix.module.coupon.ui.detail

import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.base.router.RouterInitializer
import com.torlanix.module.coupon.router.CouponRouteAtlas
import com.torlanix.router.TorlaNixShoppingRouteAtlas
import com.torlanix.module.coupon.R
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A coupon's detail as the app opens it (the coupon detail route that the coupon center's and my
 * coupons' taps take): the host shows the detail, whose presenter loads the coupon from the stand-in
 * shop server and lays it out for the entry point the route names.
 */
@RunWith(RobolectricTestRunner::class)
class CouponDetailJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        synchronized(server.state) {
            server.state.memberCoupons.clear()
            server.state.couponsTaken.clear()
        }
        assertTrue(server.state.login(server.data.member.phone, server.data.password))
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
        // The coupon module's routes, as its application registers them when the module loads.
        RouterInitializer().initialize(app, setOf(TorlaNixShoppingRouteAtlas(app.packageName), CouponRouteAtlas(app.packageName)))
        // The router keeps the routes of its first start for the process.
        if (NyRouter.build(app.getString(R.string.routingCouponDetailActivity)).isLost) NyRouterEngine.addRoutes(app, R.xml.routing_coupon)
    }

    @After
    fun signOut() {
        TorlaNixCookieStore.getInstance(app).clearAuth()
    }

    private fun open(couponId: Long): DetailView {
        NyRouteDestinations.couponDetailRouteFull(couponId, 0L, "arg_from_direct_gift_coupon_list").navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CouponDetailActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as DetailFragment
        val view = fragment.mDetailView
        await { view.coupon != null }
        return view
    }

    @Test
    fun theDetailRouteOpensTheCouponFromTheShop() {
        val coupon = server.data.coupons.first { it.id == 702L }
        val view = open(coupon.id)

        assertEquals(coupon.name, view.coupon.couponName)
        assertTrue(view.useCase is DirectGiftCouponDetailView)
    }
}
