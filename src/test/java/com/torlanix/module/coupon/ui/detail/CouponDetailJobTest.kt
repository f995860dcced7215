package com.torlanix.module.coupon.ui.detail

import com.torlanix.signInWithNoCoupons
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.enumator.NotifyMessageTargetType
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.data.model.NotifyMessage
import com.torlanix.base.router.RouterInitializer
import com.torlanix.module.coupon.router.CouponRouteAtlas
import com.torlanix.router.TorlaNixShoppingRouteAtlas
import com.torlanix.module.coupon.R
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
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
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torlanix.module.coupon.model.Coupon

/**
 * A coupon's detail as the app opens it (the coupon detail route that the coupon center's and my
 * coupons' taps take): the host shows the detail, whose presenter loads the coupon from the stand-in
 * shop server and lays it out for the entry point the route names; taking the coupon there, and a coupon
 * that can't be taken, with the reason the page gives; a gift coupon's push taken there offers its use.
 */
@RunWith(RobolectricTestRunner::class)
class CouponDetailJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        assertTrue(server.signInWithNoCoupons())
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
        return opened()
    }

    /** The detail page that the app was asked to open, once its coupon is loaded. */
    private fun opened(): DetailView {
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

    private fun latestMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun theMemberTakesTheCouponAndThePageShowsItHeld() {
        val coupon = server.data.coupons.first { it.id == 701L }
        val view = open(coupon.id)
        assertEquals(app.getString(R.string.detail_action_collect), view.rightButton.text.toString())

        view.rightButton.performClick()
        await { coupon.id in server.state.memberCoupons && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(coupon.total - 1, server.state.couponsLeft(coupon))
        // The success dialog's OK loads the coupon again: the member now holds it.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { view.coupon.status == Coupon.Status.COLLECTED }
        assertTrue(view.hasNormalCoupon)
    }

    @Test
    fun aCouponThatCantBeTakenSaysWhy() {
        // None left (the last one taken by another member), its taking over, for a higher card level than the member's.
        synchronized(server.state) { server.state.couponsTaken[703L] = 1 }
        mapOf(
            703L to R.string.coupon_list_item_status_out_of_stock,
            706L to R.string.over_coupon_end_time,
            705L to R.string.coupon_list_item_status_invalidate,
        ).forEach { (couponId, reason) ->
            val view = open(couponId)
            assertEquals(app.getString(reason), view.rightButton.text.toString())
            assertFalse(view.rightButton.isEnabled)
        }

        // The last one goes while the page shows it: the take is refused with the shop's reason.
        synchronized(server.state) { server.state.couponsTaken.remove(703L) }
        val view = open(703L)
        synchronized(server.state) { server.state.couponsTaken[703L] = 1 }
        view.rightButton.performClick()
        await { latestMessage() == "coupon 703 is all taken" }
        assertFalse(703L in server.state.memberCoupons)
    }

    @Test
    fun aGiftCouponTakenFromItsPushOffersItsUseWithinItsUsePeriod() {
        // The shop's push of a gift coupon, as the app's classifier opens it (GiftCouponDetailDeterminer).
        val push = NotifyMessage(TargetType = NotifyMessageTargetType.GiftECoupon.name, CustomField1 = "703")
        NaviClassifierProvider.getClassifier()!!.classifyNotifyMessage(push)!!.navigate(app)
        val view = opened()
        assertEquals(app.getString(R.string.detail_action_collect), view.rightButton.text.toString())

        view.rightButton.performClick()
        await { 703L in server.state.memberCoupons && ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { view.coupon.status == Coupon.Status.COLLECTED }
        // Held and within its use period (to 2027): an online coupon is used at checkout.
        assertEquals(app.getString(R.string.coupon_button_store_checkout_to_receive), view.rightButton.text.toString())
        assertTrue(view.rightButton.isEnabled)
    }
}
