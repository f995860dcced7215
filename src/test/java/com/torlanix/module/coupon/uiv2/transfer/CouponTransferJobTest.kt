/*
 * Shows CouponTransferFragment on a plain AppCompatActivity for coupon 701, which setUp has the
 * member take on the server. Each test types a phone number, taps submit, and then watches the
 * confirm dialog, the error hint and the server's member coupons. The web API, e-coupon and login
 * services are all set up through ApiServiceHelper on one OkHttpClient. tearDown clears the auth
 * that setUp stored before it stops the server, so no member session is left for other tests in
 * the process.
 */
package com.torlanix.module.coupon.uiv2.transfer

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.memberzone.MemberTestApp
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.view.ticket.CouponIcon
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketButton
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketButtonStyle
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketDateTime
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketDateTimeType
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketInfo
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketTextStyle
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfo
import com.torlanix.retrofit.ApiServiceHelper
import com.torlanix.stub.server.ShopServer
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * Transferring a member's coupon to another member's phone number, as a coupon's detail opens it
 * (the ticket's transfer button shows CouponTransferFragment): the shop checks the number, the
 * member confirms, and the coupon leaves the member's coupons; a number the shop refuses shows
 * its reason under the input and transfers nothing.
 */
@RunWith(RobolectricTestRunner::class)
class CouponTransferJobTest {

    private lateinit var server: ShopServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        server = ShopServer().startForApp()
        app = RuntimeEnvironment.getApplication()
        MemberTestApp.provide(app)
        val client = OkHttpClient()
        ApiServiceHelper().apply {
            initWebApiService(NyConfigV2.getWebApiDomain(), client)
            initECouponService(NyConfigV2.getECouponDomain(), client)
            initLoginService(NyConfigV2.getWebApiDomain(), client)
        }
        // The order matters: log in on the server, store its session as the app's auth, then take
        // 701 so the member holds the coupon to transfer.
        assertTrue(server.state.login(server.data.member.phone, server.data.password))
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
        server.state.takeCoupon(701)
    }

    @After
    fun tearDown() {
        TorlaNixCookieStore.getInstance(app).clearAuth()
        server.stop()
    }

    private fun openTransfer(): View {
        // A bare activity is enough as host: show below adds the page to this activity's support
        // fragment manager.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A hand-built ticket with a Transfer button; the page is opened with 701 as both ids
        // after it.
        val ticket = CouponTicketViewInfo(
            CouponTicketInfo(
                CouponTicketTextStyle.Normal, "Welcome 100", CouponIcon.Ticket, null, "$100", "Welcome 100", null,
                CouponTicketDateTime(CouponTicketDateTimeType.Use, null), null, null, null, true,
            ),
            CouponTicketButton("Transfer", CouponTicketButtonStyle.Hollow),
        )
        val page = CouponTransferFragment.newInstance(ticket, 701, 701)
        page.show(host.supportFragmentManager, "CouponTransferFragment")
        // The shop's sales market (NyConfigV2's market, "TW") picks the number's country.
        await { page.view?.findViewById<TextView>(R.id.country_code)?.text?.toString() == "TW" }
        return page.requireView()
    }

    @Test
    fun aCouponIsTransferredToTheConfirmedNumber() {
        val page = openTransfer()
        // A number the shop accepts; submit checks it with the shop before any confirm dialog is
        // shown.
        page.findViewById<EditText>(R.id.phone_input_edit_text).setText("0922333444")
        page.findViewById<View>(R.id.coupon_transfer_submit).performClick()

        // The member confirms the number the shop accepted.
        await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The transfer is sent only after the positive button is tapped.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // First the server drops 701 from the member's coupons, then the success message shows in
        // a dialog.
        await { 701L !in server.state.memberCoupons }
        await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == app.getString(R.string.coupon_transfer_success) }
    }

    @Test
    fun aNumberTheShopRefusesShowsItsReasonAndTransfersNothing() {
        val page = openTransfer()
        // A number the shop refuses: the reason appears in the hint under the input and no dialog
        // is needed.
        page.findViewById<EditText>(R.id.phone_input_edit_text).setText("12345")
        page.findViewById<View>(R.id.coupon_transfer_submit).performClick()

        val hint = page.findViewById<TextView>(R.id.phone_input_error_hint)
        await { hint.visibility == View.VISIBLE }
        assertEquals("Please enter a valid cell phone number", hint.text.toString())
        // Written as assertFalse on "not in", this passes only while the member still holds 701.
        assertFalse(701L !in server.state.memberCoupons)
    }
}
