/*
 * Checks the route tables that RouteInflater builds from two XML resources by reading each one
 * into a map keyed by route string, then asserting the type, class name and parent link of chosen
 * entries. A fragment route carries a parentInfo whose key is its hosting activity's route and
 * whose bundle names the fragment under a key that depends on the host. Activity routes are
 * checked for their type, and the login main route also for having no parent.
 */
package com.torlanix.nineyirouter

import android.app.Application
import com.torlanix.nineyirouter.airport.RouteType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The route files as RouteInflater reads them: a login step is a fragment route hosted by the login
 * screen, which is told by "@name" which fragment to show; a coupon tab opens the coupon screen on that tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteFilesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Each call fills a new HashMap by letting every route group the inflater reports load itself
     * into it, so the two tests share no routes.
     */
    private fun routes(xml: Int): Map<String, RouteStored> = HashMap<String, RouteStored>().also { map ->
        RouteInflater().loadRoutes(app, xml) { group -> group.loadInto(map) }
    }

    @Test
    fun aLoginStepOpensTheLoginScreenNamingItsFragment() {
        val routes = routes(R.xml.routing_login)
        val loginMain = app.getString(R.string.routingLoginMainActivity)
        // getValue throws if the key is absent, so a route missing from the resource fails the
        // test here rather than as a null further down.
        val password = routes.getValue(app.getString(R.string.routingLoginPasswordFragment))

        assertEquals(RouteType.FRAGMENT, password.type)
        assertEquals("com.torlanix.module.login.password.LoginPasswordFragment", password.name)
        assertEquals(loginMain, password.parentInfo?.key)
        assertEquals(password.name, password.parentInfo?.bundle?.getString("realFragmentName"))

        val main = routes.getValue(loginMain)
        assertEquals(RouteType.ACTIVITY, main.type)
        assertNull(main.parentInfo)
    }

    @Test
    fun aCouponTabIsHostedByTheCouponScreen() {
        val routes = routes(R.xml.routing_coupon)
        val myCoupons = routes.getValue(app.getString(R.string.routingMyCouponTabFragment))

        assertEquals(RouteType.FRAGMENT, myCoupons.type)
        assertEquals(app.getString(R.string.routingCouponMainActivity), myCoupons.parentInfo?.key)
        assertEquals(myCoupons.name, myCoupons.parentInfo?.bundle?.getString("mainTab"))
        assertEquals(RouteType.ACTIVITY, routes.getValue(app.getString(R.string.routingCouponDetailActivity)).type)
    }
}
