/*
 * Tests the point exchange list against the server's point balance. Each test opens the list the
 * way the coupon list's exchange entry does and waits for the server's coupons to reach the
 * adapter. It then exchanges a coupon or inspects the rows. exchange goes through the confirm
 * dialog a member sees: it presses the positive button and idles the main looper so the request's
 * callbacks run. Tests set the server's points and coupons directly, and tearDown resets them to
 * the member's starting points, so the tests do not depend on their order.
 */
package com.torlanix.module.coupon.ui.point

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.torlanix.AppCompatHostActivity
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.list.entry.CouponExchangeEntryView
import com.torlanix.module.coupon.ui.point.viewholder.type.PointExchangeCouponTicket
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
import org.robolectric.shadows.ShadowDialog

/**
 * Exchanging points for a coupon: the coupon list's point exchange entry opens the point exchange
 * list (its route; the activity's members from the coupon graph's CouponPointExchangeListComponent), which lists the stand-in shop's point coupons by whether the member's points reach them;
 * an exchange takes the coupon for its points and shows ExchangeCouponSuccessDialog, and a member whose
 * points no longer reach it gets the server's reason.
 */
@RunWith(RobolectricTestRunner::class)
class CouponPointExchangeJobTest : ShopServerAppTest() {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The login must succeed; its session then goes into the app's cookie store.
        assertTrue(server.state.login(server.data.member.phone, server.data.password))
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
    }

    @After
    fun tearDown() {
        TorlaNixCookieStore.getInstance(app).clearAuth()
        server.state.logout()
        // Undoes what exchanges changed on the server: the coupons held, the coupons taken, and
        // the balance, which returns to the member's starting points.
        server.state.memberCoupons.clear()
        server.state.couponsTaken.clear()
        server.state.points = server.data.member.points
    }

    private fun openPointExchange(): CouponPointExchangeListActivity {
        // The entry view starts the list from this host, so the intent is read from the host's
        // queue, not the application's.
        val list = Robolectric.buildActivity(AppCompatHostActivity::class.java).setup().get()
        CouponExchangeEntryView(list).gotoPointExchange()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(CouponPointExchangeListActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(CouponPointExchangeListActivity::class.java, intent).setup().get()
    }

    /**
     * Matches a coupon row whose priceMultiplier equals the given id, skipping title and empty
     * rows; returns null while the list is still loading.
     */
    private fun CouponPointExchangeListActivity.ticket(id: Long): Coupon? =
        mAdapter.items.filterIsInstance<PointExchangeCouponTicket>().firstOrNull { it.coupon.priceMultiplier == id }?.coupon

    /**
     * Returns null when there is no dialog or the dialog has no message view.
     */
    private fun latestMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun exchange(activity: CouponPointExchangeListActivity, coupon: Coupon) {
        // Shows a confirmation AlertDialog; the positive button below confirms it.
        activity.onExchangeClick(coupon)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs queued main-thread work so the exchange's reply is handled before the test polls.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMembersPointsTakeACouponTheyReach() {
        val activity = openPointExchange()
        await { activity.ticket(701) != null }
        // At the starting balance of 1250, 701 is within reach and 702 is not.
        assertEquals(Coupon.Status.CAN_POINT_EXCHANGE, activity.ticket(701)!!.status)
        assertEquals(Coupon.Status.POINT_NOT_ENOUGH, activity.ticket(702)!!.status)
        val balance = activity.findViewById<TextView>(R.id.coupon_point_exchange_point_balance)
        assertEquals(activity.getString(R.string.member_card_point_value, "1250"), balance.text.toString())

        exchange(activity, activity.ticket(701)!!)
        await { latestMessage() == activity.getString(R.string.coupon_point_exchange_list_exchange_success) }
        assertEquals(listOf(701L), server.state.memberCoupons.toList())
        // The balance goes from 1250 to 250, so coupon 701 cost 1000 points.
        assertEquals(250, server.state.points)
        // The balance view updates after the reply, so it is polled.
        await { balance.text.toString() == activity.getString(R.string.member_card_point_value, "250") }
    }

    @Test
    fun aMemberWhosePointsNoLongerReachTheCouponGetsTheReason() {
        val activity = openPointExchange()
        await { activity.ticket(701) != null }
        // The list loaded while 701 was within reach; lowering the server's points afterwards
        // makes the refusal come from the server, not from the list.
        server.state.points = 100

        exchange(activity, activity.ticket(701)!!)
        // The server's reason is shown exactly as it sent it.
        await { latestMessage() == "not enough points for coupon 701" }
        assertTrue(server.state.memberCoupons.isEmpty())
        // The failed exchange left the points unchanged.
        assertEquals(100, server.state.points)
    }

    @Test
    fun withNoCouponInReachTheListSaysSoAboveTheOnesOutOfReach() {
        // 500 is below 701's cost of 1000 (1250 minus 250 in the first test), so neither coupon is
        // within reach.
        server.state.points = 500
        val activity = openPointExchange()
        await { activity.ticket(701) != null }

        // can-exchange title, its empty row, can't-exchange title, both coupons, the my-coupons button
        assertEquals(listOf(4, 9, 4, 889, 889, 5), activity.mAdapter.items.map { it.viewType })
        // 701 now sits among the coupons out of reach.
        assertEquals(Coupon.Status.POINT_NOT_ENOUGH, activity.ticket(701)!!.status)
    }
}
