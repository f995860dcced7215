/*
 * Opens the coupon product screen through couponProductRoute and checks its list against the
 * server's coupons and products. open navigates with a coupon id, builds CouponProductActivity
 * from the recorded intent and returns its one CouponProductFragment, whose adapter and presenter
 * the tests read. list measures and lays out the RecyclerView on every call, so rows added since
 * the last call exist as views. Tests poll the adapter's product count and the presenter's coupon,
 * because both fill in from server replies. MyCouponRoutes.productListFailures is a counter shared
 * with the server, which the retry test sets to 1 to make a product load fail; tearDown zeroes it.
 */
package com.torlanix.module.coupon.ui.product

import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.signInWithNoCoupons
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.data.model.category.Category
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.stub.server.MyCouponRoutes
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
 * A coupon with the products it applies to, as the app opens it (couponProductRoute, e.g. from a product
 * page's drawn coupon or the member's coupons) against the stand-in shop: the coupon's ticket, the
 * products counted and shown as cards, one category's products; taking the coupon from its ticket; a
 * coupon the shop doesn't have shows the empty row; retry after a failed product load shows the products.
 */
@RunWith(RobolectricTestRunner::class)
class CouponProductJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.signInWithNoCoupons()
    }

    @After
    fun tearDown() {
        // Zeroes the failure counter so a leftover failure cannot reach the next test.
        MyCouponRoutes.productListFailures.set(0)
        server.state.logout()
    }

    private fun open(couponId: Long): CouponProductFragment {
        // Only the coupon id varies between tests; 0L and the source string are the same for every
        // open.
        NyRouteDestinations.couponProductRoute(couponId, 0L, "arg_from_ecoupon_link").navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(CouponProductActivity::class.java, intent).setup().get()
        // The activity must host exactly one CouponProductFragment; single fails otherwise.
        return activity.supportFragmentManager.fragments.filterIsInstance<CouponProductFragment>().single()
    }

    /**
     * EXACTLY specs fix the list at 1080 by 20000, so rows far down the list are laid out as views
     * too.
     */
    private fun CouponProductFragment.list(): RecyclerView = requireView().findViewById<RecyclerView>(R.id.coupon_product_recyclerview).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    /**
     * Collects the texts of the visible TextViews inside the single coupon ticket, leaving hidden
     * ones out.
     */
    private fun CouponProductFragment.ticketTexts() =
        list().allViews.filterIsInstance<CouponTicketView>().single().allViews.filterIsInstance<TextView>()
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }.toList()

    @Test
    fun theCouponShowsWithItsProductsAndOneCategorysProducts() {
        val fragment = open(701)
        // Both the full product count and the coupon must be present before the views are checked.
        await { fragment.adapter.countProducts() == server.data.products.size && fragment.presenter.coupon != null }

        assertTrue(fragment.ticketTexts().any { it.contains("Welcome 100") })
        // Each product is bound as one grid card.
        assertEquals(server.data.products.size, fragment.list().allViews.filterIsInstance<ProductCardGridView>().count())
        val count = fragment.list().findViewById<TextView>(R.id.coupon_product_category_count).text.toString()
        assertEquals(app.getString(R.string.coupon_product_total_product_count, server.data.products.size.toString()), count)

        // Selecting category 20 reloads the products for that category only.
        fragment.presenter.selectCategory(Category().apply { categoryId = 20; name = "Home" })
        // The expected count is the number of server products whose categoryId is 20.
        await { fragment.adapter.countProducts() == server.data.products.count { it.categoryId == 20 } }
        assertEquals(20, fragment.presenter.categoryId)
    }

    @Test
    fun theMemberTakesTheCouponFromItsTicket() {
        // setUp leaves the cookie store empty, so this test alone gives it the session; the
        // finally block clears it even when an assertion fails.
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
        try {
            val coupon = server.data.coupons.first { it.id == 701L }
            val fragment = open(coupon.id)
            await { fragment.presenter.coupon?.status == Coupon.Status.AVAILABLE }

            // Clicking the ticket takes the coupon.
            fragment.list().allViews.filterIsInstance<CouponTicketView>().single().performClick()
            await { fragment.presenter.coupon?.status == Coupon.Status.COLLECTED }
            assertTrue(coupon.id in server.state.memberCoupons)
            // The server now has one coupon fewer left: total minus 1.
            assertEquals(coupon.total - 1, server.state.couponsLeft(coupon))
        } finally {
            TorlaNixCookieStore.getInstance(app).clearAuth()
        }
    }

    @Test
    fun aCouponTheShopDoesntHaveShowsTheEmptyRow() {
        // 999 is not among the server's coupons.
        val fragment = open(999)
        // Polls until the title row exists in the laid-out list.
        await { fragment.list().allViews.any { it.id == R.id.coupon_product_txv_title } }

        val title = fragment.list().findViewById<TextView>(R.id.coupon_product_txv_title)
        assertEquals(app.getString(R.string.coupon_product_no_can_use_coupon), title.text.toString())
        // No products are listed for the missing coupon.
        assertEquals(0, fragment.adapter.countProducts())
    }

    @Test
    fun retryAfterACategorysProductsFailedToLoadShowsThem() {
        val fragment = open(701)
        await { fragment.adapter.countProducts() == server.data.products.size && fragment.presenter.coupon != null }
        val error = fragment.requireView().findViewById<View>(R.id.coupon_product_error)

        // Set after the first load, so only the category load that follows meets the failure.
        MyCouponRoutes.productListFailures.set(1)
        fragment.presenter.selectCategory(Category().apply { categoryId = 20; name = "Home" })
        await { error.visibility == View.VISIBLE }

        // Retry repeats the failed category load, which must now fill the list and hide the error.
        fragment.requireView().findViewById<View>(R.id.coupon_product_retry).performClick()
        await { fragment.adapter.countProducts() == server.data.products.count { it.categoryId == 20 } && error.visibility == View.GONE }
        // After the retry the presenter still holds category 20, not all products.
        assertEquals(20, fragment.presenter.categoryId)
    }
}
