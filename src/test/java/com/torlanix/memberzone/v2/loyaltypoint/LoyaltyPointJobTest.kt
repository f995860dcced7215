package com.torlanix.memberzone.v2.loyaltypoint

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.torlanix.R
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.routeargs.argsgen.MemberLoyaltyPointEntryObj
import com.torlanix.startShopServerBeforeApp
import com.torlanix.stub.server.ShopServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The member's loyalty points as the app's route opens them, against the stand-in shop: the
 * balance, the batch that expires first and the point records (newest first, closed by a footer);
 * a guest's load fails into the reload-or-back dialog; the record pages and the order link rule.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyPointJobTest {

    companion object {
        private lateinit var server: ShopServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = startShopServerBeforeApp()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun signIn() {
        val member = server.data.member
        server.state.login(member.email, server.data.password)
    }

    /** Opens the screen through its route key, as the member zone does. */
    private fun openLoyaltyPoints(): Activity {
        NyRouter.build(MemberLoyaltyPointEntryObj.key).navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MemberLoyaltyPointActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MemberLoyaltyPointActivity::class.java, intent).setup().get()
    }

    @Test
    fun pointsTheirFirstExpiryAndTheRecordsShow() {
        signIn()
        val activity = openLoyaltyPoints()
        val total = activity.findViewById<TextView>(R.id.total_member_loyalty_point)
        await { total.text.toString() == "1,250" }
        assertEquals("300", activity.findViewById<TextView>(R.id.earliest_expiration_point).text.toString())
        assertEquals("Expires on 2026/12/31", activity.findViewById<TextView>(R.id.earliest_expire_date).text.toString())

        val pager = activity.findViewById<ViewPager>(R.id.member_loyalty_point_viewpager)
        val records = (pager.adapter as MemberLoyaltyPointPagerAdapter).views[0] as PullToRefreshView
        // Three records and the footer that closes a fully loaded list.
        await { records.recyclerView.adapter?.itemCount == 4 }
        records.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        records.recyclerView.layout(0, 0, 1080, 3000)
        val rows = (0..2).map { records.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(
            listOf("Points for a coupon" to "-250", "Member day bonus" to "+500", "Order points" to "+1,000"),
            rows.map {
                it.findViewById<TextView>(R.id.member_loyalty_point_transaction_type).text.toString() to
                    it.findViewById<TextView>(R.id.member_loyalty_point_transaction_points).text.toString()
            },
        )
        // Only the order's record links to the order (the shop enables the link).
        assertEquals(View.VISIBLE, rows[2].findViewById<View>(R.id.member_loyalty_point_transaction_arrow_icon).visibility)
        assertEquals(View.INVISIBLE, rows[0].findViewById<View>(R.id.member_loyalty_point_transaction_arrow_icon).visibility)
        // The shop shows the points-for-coupons entry.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.member_loyalty_point_coupon_btn).visibility)
    }

    @Test
    fun aFailedLoadOffersReloadOrBack() {
        server.state.logout()
        val activity = openLoyaltyPoints()
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRecordPageStartsAtItsIndexAndLinksOnlyOnceTheShopSaysSo() {
        signIn()
        val manager = MemberLoyaltyPointManager(MemberLoyaltyPointService())
        // Before the first load the link setting is unknown: an order record doesn't link.
        val page = manager.fetchTransactionPage(NyConfigV2.getShopId(), 2).test()
        await { page.valueCount() == 1 }
        assertEquals(listOf("PT001" to OccurTypeEnum.TransactionNoDetail), page.values()[0].map { it.code to it.occurType })

        val load = manager.fetchLoyaltyPoints(NyConfigV2.getShopId()).test()
        await { load.valueCount() == 1 }
        assertEquals(3, load.values()[0].recordCount)
        val linked = manager.fetchTransactionPage(NyConfigV2.getShopId(), 2).test()
        await { linked.valueCount() == 1 }
        assertEquals(OccurTypeEnum.Transaction, linked.values()[0].single().occurType)
    }
}
