/*
 * Exercises NyRouter after RouterInitializer has set it up for the test application. Each test
 * navigates with the application context and reads the started intent from Robolectric's shadow.
 * Routes come from the generated NyRouteDestinations helpers or from NyRouter.build with a key or
 * URL, and unknown input yields a lost route that starts nothing. Interceptors added to a route
 * run before arrival and can stop it. A route placed in login arguments survives a Parcel round
 * trip.
 */
package com.torlanix.base.router

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import com.torlanix.nineyirouter.InterceptorCallback
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.R
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RoutingCallback
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.airport.RouteType
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's router, started by [RouterInitializer] as the application starts it, resolves route keys
 * and URLs to their destination, and anything it does not know to its lost fallback route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRouterTest {

    private lateinit var app: Application

    @Before
    fun startRouter() {
        // Assigned before the router starts, since every test navigates with this context and
        // inspects its started activities.
        app = RuntimeEnvironment.getApplication()
        // NyRouter keeps its routes for the process, as in the app: the first start reads them.
        RouterInitializer().initialize(app, emptySet())
    }

    @Test
    fun aRouteKeyOpensItsDestinationWithItsArguments() {
        // The external destination carries the URL as intent data, together with the given flags
        // and action; all three are checked below.
        val route = NyRouteDestinations.externalDestinationRoute(
            "https://127.0.0.1/terms",
            flags = Intent.FLAG_ACTIVITY_NEW_TASK,
            action = Intent.ACTION_VIEW,
        )
        assertEquals(RouteType.DESTINATION, route.type)
        assertEquals(app.getString(R.string.routingExternalDestination), route.key)

        route.navigate(app)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://127.0.0.1/terms", started.dataString)
        // Tests only the NEW_TASK bit, so any other flags the router adds do not fail the check.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun aUrlIsResolvedByTheDeterminerThatSupportsIt() {
        val route = NyRouter.build("tel:0212345678")
        // The tel: URL is matched, so the route is not lost, and navigation starts a dial intent
        // with the URL unchanged.
        assertFalse(route.isLost)

        route.navigate(app)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("tel:0212345678", started.dataString)
    }

    @Test
    fun anUnknownKeyOrUrlTakesTheLostFallbackAndOpensNothing() {
        // A phone number with a dash is no tel: route for the determiner, so the URL is unknown too.
        listOf("com.torlanix.NoSuchScreen", "tel:02-1234", "https://127.0.0.1/unknown").forEach { unknown ->
            val route = NyRouter.build(unknown)
            assertTrue(unknown, route.isLost)
            assertEquals(RouteType.UNKNOWN, route.type)

            var lost: RouteMeta? = null
            var arrived = false
            // Records which callback fires. A lost route calls onLost with a route equal to the
            // one built and never calls onArrival, and navigate returns null.
            val result = route.navigate(app, object : RoutingCallback {
                override fun onLost(route: RouteMeta) {
                    lost = route
                }

                override fun onArrival(route: RouteMeta) {
                    arrived = true
                }
            })

            assertNull(result)
            assertEquals(route, lost)
            assertFalse(arrived)
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun anInterceptorOfTheNavigationDecidesWhetherTheDestinationOpens() {
        // Builds a fresh route each time with one interceptor. The interceptor logs into the
        // shared calls list and then continues or interrupts, depending on pass.
        fun route(pass: Boolean, calls: MutableList<String>) = NyRouteDestinations.externalDestinationRoute(
            "https://127.0.0.1/member",
            action = Intent.ACTION_VIEW,
        ).withInfo {
            addInterceptor(object : RouteInterceptor {
                override fun intercept(route: RouteMeta, callback: InterceptorCallback) {
                    calls += "intercept"
                    if (pass) callback.onContinue(route) else callback.onInterrupt(IllegalStateException("not signed in"))
                }
            })
        }

        // The interceptor and the callback append to the same list, so the assertions also check
        // the order in which they run.
        val calls = mutableListOf<String>()
        val callback = object : RoutingCallback {
            override fun onInterrupt(route: RouteMeta) {
                calls += "interrupt"
            }

            override fun onArrival(route: RouteMeta) {
                calls += "arrival"
            }
        }

        route(pass = false, calls).navigate(app, callback)
        assertEquals(listOf("intercept", "interrupt"), calls)
        assertNull(shadowOf(app).nextStartedActivity)

        // Emptied so that the second run's order is checked on its own.
        calls.clear()
        route(pass = true, calls).navigate(app, callback)
        assertEquals(listOf("intercept", "arrival"), calls)
        assertEquals("https://127.0.0.1/member", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun aRouteCarriedInTheLoginArgumentsStillOpensAfterCrossingAnIntent() {
        val afterLogin = NyRouteDestinations.externalDestinationRoute(
            "https://127.0.0.1/coupon",
            action = Intent.ACTION_VIEW,
        )
        // The route is stored in the login screen's arguments bundle, beside a fragment name.
        val extras = LoginMainActivityArgs(routeMeta = afterLogin, realFragmentName = "x").toBundle()

        // As the login screen receives it: marshalled and read back.
        val parcel = Parcel.obtain()
        parcel.writeBundle(extras)
        // Rewinds the parcel so that reading starts at the bundle just written; without this,
        // readBundle would begin after the written data.
        parcel.setDataPosition(0)
        // The class loader lets the bundle rebuild the parcelled route. A null read falls back to
        // an empty bundle, which would then fail the checks below.
        val received = parcel.readBundle(javaClass.classLoader) ?: Bundle()
        parcel.recycle()

        val args = LoginMainActivityArgs.fromBundle(received)
        assertEquals("x", args.realFragmentName)
        val route = args.routeMeta!!
        assertEquals(afterLogin.key, route.key)

        route.navigate(app)
        assertEquals("https://127.0.0.1/coupon", shadowOf(app).nextStartedActivity.dataString)
    }
}
