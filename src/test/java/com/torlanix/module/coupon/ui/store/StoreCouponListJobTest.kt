/*
 * Checks StoreCouponListFragment in both its modes, the shop's store coupons and the member's own,
 * against the server. open builds a fresh host activity, adds the fragment with
 * newBundle(isMyCoupon) synchronously and returns its RecyclerView. texts lays the list out at a
 * fixed size and collects the visible texts under one view id; tests poll it until the server's
 * rows arrive. setUp points O2OApiClient's api2 service at the configured api2 domain, and
 * tearDown restores the saved service and logs the server out.
 */
package com.torlanix.module.coupon.ui.store

import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.signInWithNoCoupons
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.api.O2OApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.CouponMainTabs
import com.torlanix.module.coupon.ui.main.CouponMainViewModel
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.Api2Service
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The store coupons against the stand-in shop: the shop's on offer (each store's share of a store
 * coupon, one that store has none left of marked as gone) and the member's own with the show-more row
 * that opens the coupon list tab; a guest has none.
 */
@RunWith(RobolectricTestRunner::class)
class StoreCouponListJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The service O2OApiClient held before setUp; tearDown restores it.
     */
    private lateinit var savedApi2: Api2Service
    /**
     * Kept so the show-more test can read the host's CouponMainViewModel after the click.
     */
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        server.signInWithNoCoupons()
        // The shop has O2O coupons here (the app's api2 client then calls the shop).
        savedApi2 = O2OApiClient.api2Service
        O2OApiClient.api2Service = TorlaNixServiceFactory.createService(NyConfigV2.getApi2Domain(), OkHttpClient(), Api2Service::class.java)
    }

    @After
    fun tearDown() {
        O2OApiClient.api2Service = savedApi2
        server.state.logout()
    }

    /** The list, injected by the store coupon graph (StoreCouponListComponent) as it attaches. */
    private fun open(isMyCoupon: Boolean): RecyclerView {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = StoreCouponListFragment().apply { arguments = StoreCouponListFragment.newBundle(isMyCoupon) }
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById(R.id.store_coupon_list_recyclerview)
    }

    private fun RecyclerView.texts(id: Int): List<String> {
        // Lays the list out at 1080 by 4000 on each call, so rows bound since the previous call
        // become views.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        // Only visible views with the id count, and each must be a TextView or the cast fails.
        return allViews.filter { it.id == id && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }.toList()
    }

    @Test
    fun theShopsStoreCouponsShowEachStoreAndOneWithNoneLeftIsMarked() {
        val list = open(isMyCoupon = false)
        // Three rows: the same store coupon, once for each store.
        await { list.texts(R.id.store_coupon_ticket_shop_name).size == 3 }

        assertEquals(listOf("Station Store", "Riverside Store", "Harbour Store"), list.texts(R.id.store_coupon_ticket_shop_name))
        assertEquals(List(3) { "Member 300" }, list.texts(R.id.store_coupon_ticket_title))
        // Only one of the three rows shows the out-of-tickets mask.
        assertEquals(listOf(app.getString(com.torlanix.R.string.coupon_already_out_of_ticket)), list.texts(R.id.store_coupon_ticket_status_mask))
    }

    @Test
    fun theMembersStoreCouponsEndWithMoreWhichOpensTheListTab() {
        // The member holds store coupon 702, taken with 603 as second argument, before the list
        // opens.
        server.state.takeStoreCoupon(702, 603)
        val list = open(isMyCoupon = true)
        await { list.texts(R.id.store_coupon_ticket_shop_name).isNotEmpty() }

        // Only that coupon is listed.
        assertEquals(listOf("Harbour Store"), list.texts(R.id.store_coupon_ticket_shop_name))
        list.allViews.first { it.id == R.id.my_coupon_more_button }.performClick()
        // The more button starts no activity; it sets tabLiveData on the CouponMainViewModel
        // scoped to the host, which ViewModelProvider(host) reads back here.
        val tab = ViewModelProvider(host)[CouponMainViewModel::class.java].tabLiveData.value
        assertEquals(CouponMainTabs.CouponList.stopByScheme to "Coupon", tab)
    }

    @Test
    fun aGuestHasNoStoreCoupons() {
        // Logs out on the server only; these tests never give the cookie store a session.
        server.state.logout()
        val list = open(isMyCoupon = true)
        // The empty view is a sibling of the list in its parent, not a view inside the list.
        val empty = (list.parent as View).findViewById<View>(R.id.store_coupon_list_empty)
        await { empty.visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
