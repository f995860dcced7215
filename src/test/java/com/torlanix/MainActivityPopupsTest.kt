package com.torlanix

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.viewpager.widget.ViewPager
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import com.torlanix.popupad.PopupAdDialogFragment
import com.torlanix.stub.server.PopupAd
import com.torlanix.welcomepage.WelcomePageIntentProcessor
import com.torlanix.widget.action.ActionShowMemberBarcode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The main screen's start-up popups that the shop's data and the way the app was opened call for,
 * from the launcher (as the home screen or a widget starts it) to MainActivity.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityPopupsTest : ShopServerAppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun allowNotifications() {
        // A device where the user has allowed notifications: no permission request comes first.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        server.state.popupAd = null
        server.state.referee = null
        server.state.logout()
        TorlaNixCookieStore.getInstance(app).clearAuth()
        System.clearProperty("${NyConfigV2.MAIN_TABS_PROPERTY}.SalePageList.defaultDisplayName")
    }

    /** Runs the welcome page with [intent] (the launcher's unless given) until it has moved on; opens the main screen it started. */
    private fun launchMain(intent: Intent? = null): MainActivity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val start = intent?.setComponent(launcher.component) ?: launcher
        Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), start).setup()
        await { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** The main screen as the welcome page opens it for a dynamic link that resolved to [link]. */
    private fun launchMainWithLink(link: String): MainActivity {
        // Screens that an earlier welcome page opened on its own are not this one.
        while (shadowOf(app).nextStartedActivity != null) continue
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val welcome = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher)
            .setup().get() as androidx.fragment.app.FragmentActivity
        WelcomePageIntentProcessor(welcome, link, null, null).buildAndLaunchIntent(WelcomePageIntentProcessor.IntentType.DynamicLink)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    private fun MainActivity.popupAd() =
        supportFragmentManager.findFragmentByTag(PopupAdDialogFragment.TAG) as PopupAdDialogFragment?

    @Test
    fun shopAdShowsOnMainScreenAndClosesWithItsButton() {
        server.state.popupAd = PopupAd("Summer", "Summer sale", "banner/ad.png", "", "Shop now", 0, 600, 900)

        val main = launchMain()

        await { main.popupAd()?.dialog?.isShowing == true }
        val view = main.popupAd()!!.requireView()
        await { view.findViewById<ImageView>(R.id.close_btn).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.countdown_layout).visibility)
        view.findViewById<View>(R.id.close_btn).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(main.popupAd())
    }

    @Test
    fun countdownAdCountsItsSecondsDownAndClosesItself() {
        server.state.popupAd = PopupAd("Flash", "Flash sale", "banner/ad.png", "", "", 3, 600, 900, type = 2)

        val main = launchMain()

        await { main.popupAd()?.view?.findViewById<TextView>(R.id.countdown_time)?.text?.toString() == "3" }
        val view = main.popupAd()!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.countdown_layout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.close_btn).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("2", view.findViewById<TextView>(R.id.countdown_time).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        await { main.popupAd() == null }
    }

    @Test
    fun memberBarcodeWidgetAsksGuestToLogInAndFillData() {
        // The widget's own action: it opens the app's root page with its action's name.
        runBlocking { ActionShowMemberBarcode().onAction(app, object : GlanceId {}, actionParametersOf()) }
        val widgetIntent = shadowOf(app).nextStartedActivity

        val main = launchMain(widgetIntent)

        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(main.getString(R.string.alertdialog_message_login_and_fill_data),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun secondHomeTabShowsTheNameItsSettingGives() {
        System.setProperty("${NyConfigV2.MAIN_TABS_PROPERTY}.SalePageList.defaultDisplayName", "Catalogue")

        val main = launchMain()

        val pager = main.findViewById<ViewPager>(R.id.shop_main_pager)
        await { (pager.adapter?.count ?: 0) >= 2 }
        assertEquals("Catalogue", pager.adapter!!.getPageTitle(1).toString())
        assertNotNull(main.findViewById<View>(R.id.shop_main_tabs))
    }
}
