/*
 * Extends ShopServerAppTest. Each test signs in with no coupons and gives the member coupon 701
 * through server.state.takeCoupon. openTab then hosts a MyCouponTabFragment with MyCoupon
 * arguments for one sub tab and returns the view of the resumed MyCouponFragment. The first test
 * follows a ticket's click to the started CouponProductActivity intent and builds that activity
 * from it. It then drives the transfer dialog until the server no longer holds 701. The second
 * test reads CouponMainViewModel from `host`, which openTab sets, so openTab must run before that
 * read.
 */
package com.torlanix.module.coupon.ui.my

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.signInWithNoCoupons
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.CouponMainTabs
import com.torlanix.module.coupon.ui.main.CouponMainViewModel
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import com.torlanix.nineyirouter.routeargs.argsgen.CouponProductActivityArgs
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * The member's coupons in the old coupon main screen's my-coupons tab (MyCouponTabFragment, as
 * CouponMainTabs.MyCoupon opens it) against the stand-in shop: the e-coupons page lists the coupons the
 * member holds under the key-in box, with the "more" row; a coupon opens the coupon with its products,
 * whose ticket transfers a transferable coupon to another member's number; a kind the member holds none of shows the empty page, whose button asks for that kind's coupon list.
 */
@RunWith(RobolectricTestRunner::class)
class MyCouponJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in each openTab call. The second test reads its ViewModel after the empty page's button
     * has written to it.
     */
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        // The result is not asserted here; both tests give the member coupon 701 themselves.
        server.signInWithNoCoupons()
    }

    @After
    fun tearDown() {
        server.state.logout()
    }

    private fun openTab(subTab: String?): MyCouponView {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A null sub tab is passed as an empty string.
        val tab = MyCouponTabFragment().apply { arguments = CouponMainTabs.MyCoupon.createArgs(subTab.orEmpty()) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // Running the looper lets the tab add and resume its child pages before they are searched.
        shadowOf(host.mainLooper).idle()
        // The tab may hold several MyCouponFragment pages; single() requires exactly one of them
        // to be resumed, the sub tab being shown.
        return tab.childFragmentManager.fragments.filterIsInstance<MyCouponFragment>().single { it.isResumed }.mView
    }

    /**
     * Gives the RecyclerView a fixed 1080 by 4000 size and lays it out, so its adapter's rows
     * become child views that allViews can find.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    @Test
    fun theMembersCouponsAreListedAndOneOpensItsProducts() {
        server.state.takeCoupon(701)
        val view = openTab("ecoupon")
        await { view.adapter.itemCount > 0 }

        // The exact sequence of view types is asserted, so adding, removing or reordering a row
        // fails this check.
        assertEquals(listOf(999, 13, 2), (0 until view.adapter.itemCount).map { view.adapter.getItemViewType(it) })
        // The member holds one coupon, so exactly one ticket is laid out.
        val ticket = view.recyclerView.laidOut().allViews.filterIsInstance<CouponTicketView>().single()
        assertTrue(ticket.allViews.filterIsInstance<TextView>().any { it.text.contains("Welcome 100") })

        ticket.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.torlanix.module.coupon.ui.product.CouponProductActivity", started.component?.className)
        // The click's target is read from the started intent's extras: coupon 701, marked as
        // coming from my coupons.
        val args = CouponProductActivityArgs.fromBundle(started.extras!!)
        assertEquals(701L, args.couponId)
        assertEquals("arg_from_my_coupon", args.from)

        // The shop lets the member transfer this coupon: its ticket there offers it.
        val page = Robolectric.buildActivity(CouponProductActivity::class.java, started).setup().get()
        val products = page.supportFragmentManager.fragments.filterIsInstance<CouponProductFragment>().single()
        // Waits until the coupon is loaded as held and every product from the server is in the
        // adapter, before the ticket is searched.
        await { products.presenter.coupon?.isHasNormalCoupon == true && products.adapter.countProducts() == server.data.products.size }
        val list = products.requireView().findViewById<RecyclerView>(R.id.coupon_product_recyclerview).laidOut()
        // The ticket's only Button is the transfer button.
        val transfer = list.allViews.filterIsInstance<CouponTicketView>().single().allViews.filterIsInstance<Button>().single()
        assertEquals(app.getString(R.string.coupon_list_item_transfer), transfer.text.toString())
        transfer.performClick()
        shadowOf(page.mainLooper).idle()
        val dialog = page.supportFragmentManager.findFragmentByTag("CouponTransferFragment") as CouponTransferFragment
        // The phone number is typed only after the country code has loaded.
        await { dialog.view?.findViewById<TextView>(R.id.country_code)?.text?.toString() == "TW" }
        dialog.requireView().findViewById<EditText>(R.id.phone_input_edit_text).setText("0922333444")
        dialog.requireView().findViewById<View>(R.id.coupon_transfer_submit).performClick()
        await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Confirms the transfer in the alert that follows the submit.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The server removes 701 from the member before the success message is checked.
        await { 701L !in server.state.memberCoupons }
        await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == app.getString(R.string.coupon_transfer_success) }
    }

    @Test
    fun aKindWithNoCouponsShowsTheEmptyPageWhichAsksForItsList() {
        server.state.takeCoupon(701)
        // The member holds 701, but the gift sub tab lists none of the member's coupons, so its
        // page is empty.
        val view = openTab("giftecoupon")
        val empty = view.findViewById<View>(R.id.my_coupon_empty)
        await { empty.visibility == View.VISIBLE }
        assertEquals(0, view.adapter.itemCount)

        view.findViewById<View>(R.id.my_coupon_empty_button).performClick()
        // The empty page's button writes the CouponList tab's scheme together with this sub tab's
        // kind to the host's shared ViewModel.
        val tab = ViewModelProvider(host)[CouponMainViewModel::class.java].tabLiveData.value
        assertEquals(CouponMainTabs.CouponList.stopByScheme to "giftecoupon", tab)
    }
}
