/*
 * Each test starts a ShopServer and swaps in an e-coupon service pointing at it. keyInView hosts a
 * CouponKeyInView in an AppCompatHostActivity and gives it a CouponKeyInPresenter backed by a
 * manager and a repo, so a tap on the view's button flows from presenter to repo to server.
 * Results are checked through the latest toast or dialog, the server's memberCoupons, and the code
 * saved in CouponSharePreferenceHelper. The member test signs in before building the view; the
 * guest test never signs in. tearDown clears the auth cookie and the saved code, so no test starts
 * signed in or with a kept code from an earlier one.
 */
package com.torlanix.module.coupon.ui.keyin

import android.widget.TextView
import com.torlanix.AppCompatHostActivity
import com.torlanix.IdManager
import com.torlanix.MigrationUtils
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.ecoupon.helper.PromotionSharePreferenceHelper
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.CouponSharePreferenceHelper
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.TorlaNixServiceFactory
import com.torlanix.retrofit.apiservice.ECouponService
import com.torlanix.stub.server.ShopServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Keying in a coupon code (the coupon list's key-in header, made as the coupon list's graph makes
 * it): a member's code takes its coupon from the stand-in server; a code the shop doesn't have shows
 * the server's reason; a guest's code is kept for after the login.
 */
@RunWith(RobolectricTestRunner::class)
class CouponKeyInTest {

    private lateinit var server: ShopServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server is started before the e-coupon service is created in the next statement.
        server = ShopServer().startForApp()
        TorlaNixApiClient.setECouponService(
            TorlaNixServiceFactory.createService(NyConfigV2.getECouponDomain(), OkHttpClient(), ECouponService::class.java)
        )
    }

    @After
    fun tearDown() {
        TorlaNixCookieStore.getInstance(app).clearAuth()
        // The guest test leaves a saved code behind; clearing it here keeps the next test from
        // seeing it.
        CouponSharePreferenceHelper(app).clearSavedCouponCode()
        server.stop()
    }

    private fun keyInView(): CouponKeyInView {
        val activity = Robolectric.buildActivity(AppCompatHostActivity::class.java).setup().get()
        val view = CouponKeyInView(activity)
        // The view is attached to the activity's content before its presenter is set.
        activity.setContentView(view)
        val prefs = PromotionSharePreferenceHelper(app)
        val manager = CouponManager(MigrationUtils.getInstance(), prefs)
        val repo = CouponMainRepo(manager, prefs, CouponService("1.0.0"), NyConfigV2.getShopId(), IdManager())
        // The presenter gets the same manager that the repo wraps, plus a new disposable holder
        // and its own code-saving prefs helper.
        view.setPresenter(CouponKeyInPresenter(manager, view, CompositeDisposableHelper(), true, CouponSharePreferenceHelper(app), repo))
        return view
    }

    private fun signIn() {
        // The session from the server login is copied into the app's cookie store, so the app's
        // requests carry it.
        assertTrue(server.state.login(server.data.member.phone, server.data.password))
        TorlaNixCookieStore.getInstance(app).setAuth(server.state.memberSession)
    }

    @Test
    fun aMembersCodeTakesItsCouponAndAnUnknownCodeShowsTheReason() {
        signIn()
        val view = keyInView()

        // Lowercase input still takes coupon 701, and after the success toast the input box is
        // emptied.
        view.keyInInput.setText("welcome100")
        view.getButton.performClick()
        await { ShadowToast.getTextOfLatestToast() == app.getString(com.torlanix.module.coupon.R.string.coupon_detail_collect_success) }
        assertEquals(listOf(701L), server.state.memberCoupons.toList())
        assertEquals("", view.keyInInput.text.toString())

        view.keyInInput.setText("NOPE")
        view.getButton.performClick()
        // An unknown code gives no toast; the server's refusal text appears verbatim as the dialog
        // message.
        await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "no coupon for code NOPE" }
    }

    @Test
    fun anEmptyCodeIsRefusedAndAGuestsCodeIsKeptForAfterTheLogin() {
        val view = keyInView()

        // The empty-code toast is checked without waiting, so it appears before any server round
        // trip.
        view.getButton.performClick()
        assertEquals(app.getString(com.torlanix.module.coupon.R.string.ecoupon_keyin_empty_alert), ShadowToast.getTextOfLatestToast())

        view.keyInInput.setText("WELCOME100")
        view.getButton.performClick()
        // The login prompt; its OK keeps the code and opens the login.
        val prompt = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        prompt.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // Running the main looper lets the work posted by the OK button finish before the saved
        // code is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The code is kept exactly as typed, and nothing is taken on the server for a guest.
        assertEquals("WELCOME100", CouponSharePreferenceHelper(app).savedCouponCode)
        assertTrue(server.state.memberCoupons.isEmpty())
    }
}
