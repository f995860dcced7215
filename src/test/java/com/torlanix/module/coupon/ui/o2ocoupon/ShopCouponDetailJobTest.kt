/*
 * Drives the store coupon detail screen under Robolectric and checks it against the server the
 * base class provides. Each test opens the detail in one of two ways: by tapping a row in the
 * store coupon list, or by navigating the detail route. It then takes the intent the application
 * recorded, builds the activity from it and polls with await until the server's reply has reached
 * the views. setUp signs a member in, gives the session to the cookie store, registers the coupon
 * routes and swaps in an Api2Service for the configured api2 domain. tearDown undoes each of these
 * steps, so one test's session, flag or service does not reach the next. Tests change the server's
 * state directly, such as its taken coupons, between and within steps.
 */
package com.torlanix.module.coupon.ui.o2ocoupon

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.signInWithNoCoupons
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.api.O2OApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.module.coupon.router.CouponRouteAtlas
import com.torlanix.module.coupon.ui.CouponMainTabs
import com.torlanix.module.coupon.ui.detail.ShopCouponDetailActivity
import com.torlanix.module.coupon.ui.my.MyCouponTabFragment
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.Api2Service
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * A store coupon's detail against the stand-in shop: the member's store coupon, tapped on the my-coupons
 * tab's store page, opens its detail, whose use button opens the coupon's offline use with its code; opened to take it
 * at once (the route's isTakeDirect), the detail takes it, or shows the shop's refusal; a guest gets no
 * button, and a coupon that is no store coupon the empty page.
 */
@RunWith(RobolectricTestRunner::class)
class ShopCouponDetailJobTest : ShopServerAppTest() {

    /**
     * The Robolectric application; navigation started with it leaves intents in its
     * started-activity queue, where openDetail reads them.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The api2 service O2OApiClient held before setUp replaced it; tearDown writes this same
     * instance back into both holders.
     */
    private lateinit var savedApi2: Api2Service

    @Before
    fun setUp() {
        // Fails the setup at once if the sign-in reports false, rather than letting each test fail
        // later on missing data.
        assertTrue(server.signInWithNoCoupons())
        // The server's member session goes into the app's cookie store, so the screens' requests
        // are made as that member.
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
        // The coupon module's routes (its xml and Kotlin lists), as the module registers them when it loads.
        if (NyRouter.build(app.getString(R.string.routingShopCouponDetailActivity)).isLost) NyRouterEngine.addRoutes(app, R.xml.routing_coupon)
        // The Kotlin route list is added on every setUp, while the xml routes above are added only
        // when the detail route is still lost.
        NyRouterEngine.addRoutes(CouponRouteAtlas(app.packageName).routeStoredList())
        // The shop has O2O coupons here (its store page shows, the app's api2 clients call the shop).
        System.setProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "o2ocoupon", "true")
        // Saved before the swap so tearDown can restore it.
        savedApi2 = O2OApiClient.api2Service
        // A fresh service with its own OkHttpClient, aimed at whatever NyConfigV2 reports as the
        // api2 domain.
        val api2 = TorlaNixServiceFactory.createService(NyConfigV2.getApi2Domain(), OkHttpClient(), Api2Service::class.java)
        O2OApiClient.api2Service = api2
        // Both holders get the same service, so whichever one a screen reads, its calls reach the
        // same domain.
        TorlaNixApiClient.setApi2Service(api2)
    }

    @After
    fun tearDown() {
        // Restores both holders that setUp replaced.
        O2OApiClient.api2Service = savedApi2
        TorlaNixApiClient.setApi2Service(savedApi2)
        // Clears the flag so later tests in the process read it as unset.
        System.clearProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "o2ocoupon")
        TorlaNixCookieStore.getInstance(app).clearAuth()
        server.state.logout()
    }

    /**
     * Pops the next intent from the application's queue, asserts that it targets the detail
     * activity, and builds that activity through setup with it. The detail therefore reads the
     * same extras the route or the tap put there.
     */
    private fun openDetail(): ShopCouponDetailActivity {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShopCouponDetailActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ShopCouponDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Reads a TextView's text as a String so it can be compared with plain strings.
     */
    private fun ShopCouponDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The detail's action button, whose text and visibility the tests check.
     */
    private fun ShopCouponDetailActivity.button() = findViewById<Button>(R.id.gift_coupon_detail_right_button)

    @Test
    fun theMembersStoreCouponOpensItsDetailWhoseUseButtonOpensItsOfflineUse() {
        // Puts store coupon 702 on the server as the member's, with 603 as second argument, before
        // the list loads, so the list has a row to tap.
        server.state.takeStoreCoupon(702, 603)
        // A bare FragmentActivity is enough to host the tab fragment in its content container.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = MyCouponTabFragment().apply { arguments = CouponMainTabs.MyCoupon.createArgs("Coupon") }
        // commitNow attaches the tab synchronously, so its child fragments can be created right
        // away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The store list is a child of the tab; waiting until it is resumed ensures its view
        // exists for requireView below.
        await { tab.childFragmentManager.fragments.any { it is StoreCouponListFragment && it.isResumed } }
        val store = tab.childFragmentManager.fragments.filterIsInstance<StoreCouponListFragment>().single()
        val list = store.requireView().findViewById<RecyclerView>(R.id.store_coupon_list_recyclerview)
        // The adapter fills only after the server replies; a missing adapter counts as zero rows.
        await { (list.adapter?.itemCount ?: 0) > 0 }
        // Robolectric does not lay views out by itself; without measure and layout no holder is
        // bound, and findViewHolderForAdapterPosition(0) would return null.
        list.measure(1080, 4000)
        list.layout(0, 0, 1080, 4000)
        // Tapping the first row is expected to start the detail, which openDetail then takes from
        // the application's queue.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val detail = openDetail()
        // The title fills in after the detail's own load, so it is polled rather than read once.
        await { detail.text(R.id.store_coupon_ticket_title) == "Member 300" }
        assertEquals("Harbour Store", detail.text(R.id.store_coupon_ticket_shop_name))
        // For a coupon the member holds, the button shows the use action.
        assertEquals(app.getString(R.string.coupon_center_use_action), detail.button().text.toString())

        // The tap starts the offline use activity; its intent is read next from the same queue.
        detail.button().performClick()
        val use = shadowOf(app).nextStartedActivity
        assertEquals(CouponOfflineUseActivity::class.java.name, use.component?.className)
        // The coupon travels in the intent's extras as CouponOfflineUseActivityArgs; reading them
        // back checks that 702 went as a Store coupon.
        val info = CouponOfflineUseActivityArgs.fromBundle(use.extras!!).couponOfflineUseActivityInfo
        assertEquals(702L to CouponType.Store, info.couponId to info.couponType)
        // The use page shows the coupon's ticket and its code.
        val page = Robolectric.buildActivity(CouponOfflineUseActivity::class.java, use).setup().get()
        // A lambda, so the codes are collected only when called, after the page has loaded.
        val codes = { page.findViewById<View>(R.id.coupon_offline_use_page).allViews.filterIsInstance<TextView>()
            .filter { it.id == R.id.coupon_offline_coupon_code }.map { it.text.toString() }.toList() }
        await { page.findViewById<View>(R.id.coupon_offline_use_ticket).allViews.filterIsInstance<TextView>().any { it.text.toString() == "Member 300" } }
        assertEquals(listOf("EC702"), codes())
        // Also passes when no dialog was ever made, because a null latest dialog does not compare
        // as true.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    /** The message of the dialog the page shows last, once it shows [message]. */
    private fun awaitDialog(message: String) = await {
        // A null at any step (no dialog, a hidden one, or no message view) keeps await polling.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message
    }

    @Test
    fun openedToTakeItTheDetailTakesTheCouponOrShowsTheShopsRefusal() {
        // isTakeDirect makes the detail take coupon 702 as it opens, without a tap on its button.
        NyRouteDestinations.shopCouponDetailRoute(702, isTakeDirect = true).navigate(app)
        val detail = openDetail()
        // The success dialog marks the end of the take, before the button and the server are
        // checked.
        awaitDialog(app.getString(R.string.coupon_detail_collect_success))
        assertEquals(app.getString(R.string.coupon_center_use_action), detail.button().text.toString())
        // The server counts takes per coupon and store pair; exactly one for 702L to 601 means the
        // take ran once.
        assertEquals(1, server.state.storeCouponsTaken[702L to 601])
        // Dismissed so that only the next page's dialog is showing when awaitDialog checks again.
        ShadowDialog.getLatestDialog().dismiss()

        // The member holds the coupon already (as one taken in the coupon center): the shop refuses, the page says why.
        synchronized(server.state) { server.state.storeCouponsTaken.clear() }
        // The same route again, now on a server whose take counts were just cleared.
        NyRouteDestinations.shopCouponDetailRoute(702, isTakeDirect = true).navigate(app)
        openDetail()
        // The refusal reaches the dialog as the server's own text, not as an app string.
        awaitDialog("You have already taken this coupon.")
        // The refused take left no count on the server.
        assertFalse(server.state.storeCouponsTaken.containsKey(702L to 601))
    }

    @Test
    fun aShareWhoseLinkCannotBeMadeHidesItsProgressAgain() {
        // Opened without isTakeDirect, so nothing is taken.
        NyRouteDestinations.shopCouponDetailRoute(702).navigate(app)
        val detail = openDetail()
        await { detail.text(R.id.store_coupon_ticket_title) == "Member 300" }
        // Finds the page view by walking all views from the progress view's root; exactly one
        // ShopCouponDetailView must exist.
        val page = detail.findViewById<View>(R.id.progress).rootView.allViews.filterIsInstance<ShopCouponDetailView>().single()
        // Starts a share directly on the presenter with a title, a link and the coupon id.
        page.presenter.triggerShare(detail, "Member 300", "https://shop.example/Coupon/Detail/702", 702)
        // The progress is already visible when triggerShare returns, before any result.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.progress).visibility)
        // It must be hidden again once the attempt ends.
        await { detail.findViewById<View>(R.id.progress).visibility == View.GONE }
        // No share sheet or other activity was started.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aGuestSeesTheCouponWithNothingToDoAndACouponNoStoreHandsOutShowsTheEmptyPage() {
        // The session is cleared on both sides, in the app's cookie store and on the server.
        TorlaNixCookieStore.getInstance(app).clearAuth()
        server.state.logout()
        NyRouteDestinations.shopCouponDetailRoute(702).navigate(app)
        val guest = openDetail()
        await { guest.text(R.id.store_coupon_ticket_title) == "Member 300" }
        // A guest sees the coupon but no button at all: it is GONE, not merely disabled.
        assertEquals(View.GONE, guest.button().visibility)

        // A second detail, for 701, opened in the same test; it must end on the empty view.
        NyRouteDestinations.shopCouponDetailRoute(701).navigate(app)
        val none = openDetail()
        await { none.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        // While the empty view shows, the content is GONE.
        assertEquals(View.GONE, none.findViewById<View>(R.id.content).visibility)
    }
}
