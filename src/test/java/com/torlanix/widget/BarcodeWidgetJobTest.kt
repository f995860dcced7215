package com.torlanix.widget

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Process
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.repo.sharedprefs.TorlaNixCookieStore
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.ActionCallback
import com.torlanix.widget.action.ActionLogin
import com.torlanix.widget.action.ActionSetInvoiceCarrier
import com.torlanix.widget.action.ActionShowMemberBarcode
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.torlanix.launchMain
import com.torlanix.memberzone.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.MainActivity
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.R as LoginR
import org.robolectric.Robolectric
import androidx.glance.appwidget.state.getAppWidgetState
import kotlinx.coroutines.runBlocking
import com.torlanix.utils.WidgetAction
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser

/**
 * The home-screen widgets as a launcher places them (the provider that the manifest describes, then the
 * system's update) against the stand-in shop: what each shows signed out and signed in, and where a tap
 * leads.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeWidgetJobTest : ShopServerAppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = AppWidgetManager.getInstance(app)

    /**
     * Robolectric, in this build's resource mode, registers none of the manifest's receivers: each is
     * registered here as Android does at install (the widgets' receivers and Glance's tap receiver).
     */
    @Before
    fun registerManifestReceivers() {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_RECEIVERS).receivers?.forEach {
            val receiver = Class.forName(it.name).getDeclaredConstructor().newInstance() as BroadcastReceiver
            app.registerReceiver(receiver, IntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        }
    }

    /** The widgets that the test has placed. */
    private val placed = mutableListOf<Int>()

    @After
    fun tearDown() {
        server.state.logout()
        TorlaNixCookieStore.getInstance(app).clearAuth()
        // The sign-out refreshes the placed widgets: waited for here, so that the refresh doesn't run on into the next test's app.
        await { placed.all { state(it) == BarcodeWidgetUiState.NotLoggedIn } }
    }

    /** Places a widget of [receiver] under [id] as a launcher does, and sends the system's first update. */
    private fun placeWidget(receiver: Class<out AppWidgetProvider>, id: Int): Int {
        val component = ComponentName(app, receiver)
        val described = app.packageManager.getReceiverInfo(component, PackageManager.GET_META_DATA)
            .metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER)
        val info = AppWidgetProviderInfo().apply {
            provider = component
            app.resources.getXml(described).use { xml ->
                while (xml.next() != XmlPullParser.START_TAG) continue
                initialLayout = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0)
            }
        }
        assertNotEquals(0, info.initialLayout)
        shadowOf(widgets).addInstalledProvidersForProfile(Process.myUserHandle(), info)
        shadowOf(widgets).addBoundWidget(id, info)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        placed += id
        return id
    }

    /**
     * Runs the tap of widget [id] as Glance's tap receiver does (the callback [action] that its content binds to the
     * state shown) and returns the screen that it starts. Glance's rendering itself does not reach Robolectric's
     * widget manager, so the content is checked by its state.
     */
    private fun tap(id: Int, action: ActionCallback): Intent {
        while (shadowOf(app).nextStartedActivity != null) continue
        runBlocking { action.onAction(app, GlanceAppWidgetManager(app).getGlanceIdBy(id), actionParametersOf()) }
        return shadowOf(app).nextStartedActivity
    }

    /** Hands the link that a widget's tap started to the app's main screen, whose link handling takes it. */
    private fun openOnMainScreen(link: Intent): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(link).setClass(app, MainActivity::class.java)).setup().get()

    /** Waits for the app to start [activity] (past the main screen's other starts, its permission requests). */
    private fun startedActivity(activity: Class<out Activity>): Intent {
        var started: Intent? = null
        await {
            started = started ?: generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == activity.name }
            started != null
        }
        return started!!
    }

    /** The state that the widget's update path last saved for widget [id] (what its Glance content reads). */
    private fun state(id: Int): BarcodeWidgetUiState = runBlocking {
        getAppWidgetState(app, BarcodeWidgetStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(id))
    }

    /** Signed in as the app's login leaves it: the shop's session as the auth cookie. */
    private fun signIn() {
        server.state.login(server.data.member.phone, server.data.password)
        TorlaNixCookieStore.getInstance(app).auth = server.state.memberSession
    }

    @Test
    fun signedOutWidgetAsksToLogInAndItsTapOpensTheLoginScreen() {
        val id = placeWidget(MemberBarcodeWidgetReceiver::class.java, 1)

        await { state(id) == BarcodeWidgetUiState.NotLoggedIn }
        val link = tap(id, ActionLogin())

        // The shop's login page, which Android hands to the app (its universal links).
        assertEquals("/V2/Login/Index", link.data?.path)
    }

    /**
     * The widget's login link, handed to the app, opens the login screen; signing in there puts the member
     * card's code on the widget, and its tap opens that barcode on the app's main screen.
     */
    @Test
    fun signingInFromTheLoginLinkShowsTheMembersBarcodeWhoseTapOpensItInTheApp() {
        val id = placeWidget(MemberBarcodeWidgetReceiver::class.java, 1)
        await { state(id) == BarcodeWidgetUiState.NotLoggedIn }

        // Notifications and screenshot detection allowed, so that the main screen's start asks nothing before the
        // widget's action.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES)
        launchMain()
        openOnMainScreen(tap(id, ActionLogin()))
        val loginIntent = startedActivity(LoginMainActivity::class.java)
        val login = Robolectric.buildActivity(LoginMainActivity::class.java, loginIntent).setup().get()
        await { login.findViewById<TextView>(LoginR.id.id_tv_country_code).text.isNotEmpty() }
        (login.findViewById<CustomInputTextLayout>(LoginR.id.id_et_phone).getChildAt(0) as EditText).setText(server.data.member.phone)
        login.findViewById<Button>(LoginR.id.id_btn_next).performClick()
        await { login.findViewById<EditText>(LoginR.id.id_et_passwd) != null }
        login.findViewById<EditText>(LoginR.id.id_et_passwd).setText(server.data.password)
        login.findViewById<Button>(LoginR.id.id_btn_login).performClick()

        await { (state(id) as? BarcodeWidgetUiState.Success)?.barcode?.code == server.data.member.card.code }
        val main = openOnMainScreen(tap(id, ActionShowMemberBarcode()))
        await { main.supportFragmentManager.fragments.any { it is MemberBarCodeDialogFragment } }
    }

    @Test
    fun signedInCarrierWidgetWithNoCarrierOffersToSetOne() {
        signIn()
        val carrier = placeWidget(InvoiceCarrierWidgetReceiver::class.java, 2)

        await { state(carrier) == BarcodeWidgetUiState.NoBarcode }
        assertEquals(WidgetAction.SetInvoiceCarrier.name, tap(carrier, ActionSetInvoiceCarrier()).getStringExtra(WidgetAction::class.simpleName))
    }

    @Test
    fun signingInAndOutUpdatesThePlacedWidgets() {
        val barcode = placeWidget(MemberBarcodeWidgetReceiver::class.java, 1)
        await { state(barcode) == BarcodeWidgetUiState.NotLoggedIn }

        signIn()
        await { state(barcode) == BarcodeWidgetUiState.NoBarcode }

        ModuleProvider.getLoginManager().logout()
        await { state(barcode) == BarcodeWidgetUiState.NotLoggedIn }
    }
}
