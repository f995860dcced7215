/*
 * Extends ShopServerAppTest, which provides `server`. Each test logs the member in by phone and
 * copies the session into the app's cookie store. openCouponList adds a CouponListTabFragment to a
 * bare activity and takes its single CouponListFragment child. The test then reads the ticket rows
 * from that fragment's presenter and takes coupons through its list view's onTakeCoupon. tearDown
 * clears the saved coupon id and first-download flag, the auth cookie and the server login. It
 * also empties the server's held and taken coupons, so each test starts with nothing held.
 */
package com.torlanix.module.coupon.ui.list

import com.torlanix.AppCompatHostActivity
import com.torlanix.await
import com.torlanix.base.config.CouponType
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.module.coupon.service.CouponSharePreferenceHelper
import com.torlanix.module.coupon.ui.list.wrapper.CouponListTicket
import com.torlanix.module.coupon.ui.list.wrapper.CouponListTicketAction
import com.torlanix.ShopServerAppTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The old coupon list (CouponListTabFragment's CouponListFragment, its members from the coupon
 * graph's CouponListComponent): the shop's coupons on offer from the stand-in server,
 * taken by a member (the row then offers its use) and the point exchange entry shown as the
 * shop's settings say.
 */
@RunWith(RobolectricTestRunner::class)
class CouponListJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        assertTrue(server.state.login(server.data.member.phone, server.data.password))
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
    }

    @After
    fun tearDown() {
        CouponSharePreferenceHelper(app).run { clearCouponId(); clearFirstDownload() }
        TorlaNixCookieStore.getInstance(app).clearAuth()
        server.state.logout()
        server.state.memberCoupons.clear()
        server.state.couponsTaken.clear()
    }

    private fun openCouponList(): CouponListFragment {
        val activity = Robolectric.buildActivity(AppCompatHostActivity::class.java).setup().get()
        val tab = CouponListTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // single() fails if the tab holds anything other than exactly one child fragment.
        return tab.childFragmentManager.fragments.single() as CouponListFragment
    }

    /**
     * Keeps only coupon tickets, dropping other list items such as the key-in header.
     */
    private fun CouponListFragment.tickets() = mCouponListPresenter.couponListItems.filterIsInstance<CouponListTicket>()

    @Test
    fun theCouponsOnOfferAreListedAndATakenOneOffersItsUse() {
        val list = openCouponList()
        assertEquals(CouponType.ECOUPON, list.couponType)
        await { list.tickets().isNotEmpty() }
        // Each ticket's coupon.priceMultiplier is compared with the server's coupon ids, one value
        // per coupon.
        assertEquals(server.data.coupons.map { it.id }.toSet(), list.tickets().map { it.coupon.priceMultiplier }.toSet())
        // Nothing is held yet, so every row offers Collect.
        assertTrue(list.tickets().all { it.ticketType == CouponListTicketAction.Collect })
        val recycler = list.mCouponListView.recyclerView
        // the key-in header and a row for each coupon
        assertEquals(server.data.coupons.size + 1, recycler.adapter!!.itemCount)
        // The point exchange entry: the shop shows point exchange (its VIP display settings).
        await { list.mCouponExchangeEntryView.findViewById<android.view.View>(com.torlanix.module.coupon.R.id.coupon_exchange_entry_layout).visibility == android.view.View.VISIBLE }

        // Taking 701 updates the presenter's list in place; the row is looked up again until it
        // turns into Use.
        val welcome = list.tickets().first { it.coupon.priceMultiplier == 701L }.coupon
        list.mCouponListView.onTakeCoupon(welcome)
        await { list.tickets().first { it.coupon.priceMultiplier == 701L }.ticketType == CouponListTicketAction.Use }
        assertEquals(listOf(701L), server.state.memberCoupons.toList())
    }

    @Test
    fun aRefusedTakeShowsTheServersReason() {
        val list = openCouponList()
        await { list.tickets().isNotEmpty() }
        // The server marks 703 as taken before the tap, while the list still shows it as
        // collectable.
        server.state.takeCoupon(703)

        list.mCouponListView.onTakeCoupon(list.tickets().first { it.coupon.priceMultiplier == 703L }.coupon)
        await { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == "coupon 703 already taken" }
    }

    @Test
    fun aGuestsTakeAsksForTheLoginAndKeepsTheCouponForAfterIt() {
        // Only the app's cookie is cleared, so the app acts as a guest even though the server
        // still has the login from setUp.
        TorlaNixCookieStore.getInstance(app).clearAuth()
        val list = openCouponList()
        await { list.tickets().isNotEmpty() }

        list.mCouponListView.onTakeCoupon(list.tickets().first { it.coupon.priceMultiplier == 702L }.coupon)
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the main looper lets the OK button's posted work store the coupon id before it
        // is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // The guest's choice is kept as the id 702, and the server records no take.
        assertEquals(702L, CouponSharePreferenceHelper(app).couponId)
        assertTrue(server.state.memberCoupons.isEmpty())
    }
}
