/*
 * Drives the web cart end to end under Robolectric, against the shop server that ShopServerAppTest
 * provides. Before each test, the web cart is turned on in ShoppingCartWebViewPrefs and the shop's
 * third-party app list is set as a system property. Each test opens the cart through
 * ShoppingCartNavigator, builds the started ShoppingCartV2 activity and waits for its WebView to
 * load. It then calls the JsiEventDispatcher registered as "android" with the JSON the page would
 * send. Results are read from the bridge's return value, activities started on the shadow
 * application, LocaleConfig's rates, events the server recorded, or the last JavaScript the
 * WebView evaluated.
 */
package com.torlanix.module.shoppingcart.v2

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.ShoppingCartWebViewPrefs
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.router.ShoppingCartNavigator
import com.torlanix.data.model.payments.StripeConfiguration
import com.torlanix.nineyiwebview.jsievent.JsiEventDispatcher
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/**
 * The web cart as the app opens it when the shop's settings turn it on (ShoppingCartNavigator, the bar's cart),
 * and the calls its page makes on the bridge ("android"): an app's status, launching it, the currency rates, a
 * purchase's tracking (sent to the shop's collector, which the shop's tracking service setting turns on). An EasyWallet payment
 * call reaches the cart's registered processor, whose answer goes back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class WebCartJobTest : ShopServerAppTest() {

    companion object {
        /**
         * This property is set once for the whole class, so every test here runs with the tracking
         * service setting on.
         */
        private const val TRACKING = NyConfigV2.FLAG_PROPERTY_PREFIX + "trackingservice"

        @BeforeClass
        @JvmStatic
        fun turnTrackingOn() {
            System.setProperty(TRACKING, "true")
        }

        @AfterClass
        @JvmStatic
        fun turnTrackingOff() {
            // Cleared after the class so later test classes start without it.
            System.clearProperty(TRACKING)
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var webView: WebView

    @Before
    fun turnTheWebCartOn() {
        // as the welcome page saves the shop's isEnableShoppingCartV2
        ShoppingCartWebViewPrefs(app).isShoppingCartWebViewEnable = true
        // the shop's third-party apps (its config's thirdPartyAppInfo list)
        System.setProperty(
            NyConfigV2.FLAG_PROPERTY_PREFIX + "thirdpartyappinfo",
            """[{"appName":"Line","componentName":"","displayName":"LINE","minSupportVersion":100,"packageName":"jp.naver.line.android","urlScheme":"line"},
               {"appName":"JKOPay","componentName":"","displayName":"JKO Pay","minSupportVersion":1,"packageName":"com.jkos.app","urlScheme":"jkos"}]"""
        )
    }

    @After
    fun turnTheWebCartOff() {
        // Prefs and the app list are cleared after each test so one test's settings cannot reach
        // the next.
        ShoppingCartWebViewPrefs(app).clearPrefs()
        System.clearProperty(NyConfigV2.FLAG_PROPERTY_PREFIX + "thirdpartyappinfo")
    }

    /**
     * Searches depth first, checking the view itself and then each child in index order. It
     * returns null when no WebView exists yet, which the wait relies on.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    /** Opens the cart as the bar does and returns the page's bridge. */
    private fun openWebCart(): JsiEventDispatcher {
        // The navigator starts an activity instead of returning a view. The intent is therefore
        // taken from the shadow application, checked to target ShoppingCartV2, and then used to
        // build the activity by hand.
        ShoppingCartNavigator(app).openShoppingCart()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShoppingCartV2::class.java.name, intent.component?.className)
        // setup() drives the activity through creation to a resumed, visible state so it builds
        // its WebView.
        val cart = Robolectric.buildActivity(ShoppingCartV2::class.java, intent).setup().get()
        // Waits until a WebView exists and has loaded a URL before the bridge is read from it.
        await { findWebView(cart.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        webView = findWebView(cart.window.decorView)!!
        return shadowOf(webView).getJavascriptInterface("android") as JsiEventDispatcher
    }

    private fun install(packageName: String, version: Long) {
        // Installs the package with the given long version code, which the status check compares
        // with the app's configured minSupportVersion.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            longVersionCode = version
            applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
        })
        // Registers a launcher activity for the package so that a launch intent resolves to it.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { this.packageName = packageName; name = "$packageName.Main" }
        })
    }

    @Test
    fun theBarsCartOpensTheShopsCartPage() {
        openWebCart()
        val loaded = shadowOf(webView).lastLoadedUrl
        assertEquals(ShoppingCartWebViewPrefs(app).customWebViewLink, loaded)
        // The URL must equal the saved custom link and contain the cart index path with the
        // server's shop id; loaded doubles as the failure message.
        assertTrue(loaded, loaded.contains("/V2/ShoppingCart/Index?shopId=${server.data.shopId}"))
    }

    @Test
    fun thePageAsksForAnAppsStatusAndLaunchesIt() {
        // Version 120 is not below the configured minSupportVersion of 100, so this app counts as
        // available.
        install("jp.naver.line.android", 120)
        val bridge = openWebCart()
        fun status(app: String) = bridge.getAppInfo("""{"eventType":"Check3rdPartyAppStatus","data":{"appName":"$app"}}""")

        assertEquals("""{"isAvailable":true}""", status("Line"))
        // configured but not installed; not the shop's app at all
        assertEquals("""{"isAvailable":false}""", status("JKOPay"))
        assertEquals("""{"isAvailable":false}""", status("WhatsApp"))

        // Launching starts an activity, so the test waits for one and checks its package.
        bridge.triggerApp("""{"eventType":"Launch3rdPartyApp","data":{"appName":"Line"}}""")
        await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("jp.naver.line.android", shadowOf(app).nextStartedActivity.component?.packageName)
    }

    @Test
    fun anAppTooOldForTheShopIsNotAvailable() {
        install("jp.naver.line.android", 99)
        val status = openWebCart().getAppInfo("""{"eventType":"Check3rdPartyAppStatus","data":{"appName":"Line"}}""")
        assertEquals("""{"isAvailable":false}""", status)
    }

    @Test
    fun thePagesCurrencyRatesReplaceTheApps() {
        // The page sends rates for one base currency. The later assertion that TWD is the only key
        // shows the map is replaced, not merged.
        openWebCart().triggerApp(
            """{"eventType":"UpdateCurrencyRate","data":{"currencyRates":[{"base":"TWD","date":"2026-12-15","rates":{"USD":0.031,"HKD":0.24}}]}}"""
        )
        await { LocaleConfig(app).currencyRateMap["TWD"] != null }
        val rates = LocaleConfig(app).currencyRateMap
        assertEquals(setOf("TWD"), rates.keys)
        // compareTo is used because BigDecimal equals also compares scale.
        assertEquals(0, BigDecimal("0.031").compareTo(rates["TWD"]!!["USD"]))
    }

    @Test
    fun aPurchaseIsTrackedOncePerTransaction() {
        val bridge = openWebCart()
        // The list is shared with the server, so the clear and every read lock on the list itself.
        synchronized(server.state.trackedEvents) { server.state.trackedEvents.clear() }
        fun purchases() = synchronized(server.state.trackedEvents) { server.state.trackedEvents.filter { it["evtn"] == "ecommerce_purchase" } }
        fun purchase(id: String) = bridge.sendTracking(
            """{"eventType":"EcommercePurchase","data":{"transactionId":"$id","totalPayment":1200.0,"totalQty":2,"salePageList":[{"salePageId":"1001","title":"Tee"}]}}"""
        )

        purchase("TG001")
        await { purchases().size == 1 }
        assertTrue(purchases().single().values.contains("TG001"))
        // the page reloaded on the finish page: the same transaction again, then the next one
        purchase("TG001")
        purchase("TG002")
        await { purchases().any { it.values.contains("TG002") } }
        // Seeing TG002 alone would not prove the repeated TG001 was dropped, so a short pause lets
        // any late duplicate arrive before counting.
        Thread.sleep(300)
        assertEquals(1, purchases().count { it.values.contains("TG001") })
    }

    @Test
    fun thePagesEasyWalletPaymentGetsItsErrorBack() {
        val bridge = openWebCart()
        // The answer is matched to this call by finding its requestCode, pay-1, in the evaluated
        // script.
        bridge.payment("""{"eventType":"LaunchEasyWallet","data":{"url":"https://easycard.page.link/return"},"requestCode":"pay-1"}""")
        // the app holds no TapPay key: EasyWalletProcessor answers the page's request with an error, no wallet starts
        await { shadowOf(webView).lastEvaluatedJavascript?.contains("pay-1") == true }
        val script = shadowOf(webView).lastEvaluatedJavascript
        // The answer comes back as a javascript: URL that calls onJsiResult with an ERROR status.
        assertTrue(script, script.startsWith("javascript:try { onJsiResult(") && script.contains(""""status":"ERROR""""))
    }

    @Test
    fun thePagesGooglePayGetsEachProvidersAnswerBack() {
        // the shop's Stripe account is set; the app holds no TapPay key, and Google Pay's stand-in is not ready
        NyConfigV2.setStripeConfiguration(StripeConfiguration("pk_test_1", "Shop", "TW", "Test"))
        // The Stripe configuration is global, so finally resets it even when an assertion fails.
        try {
            val bridge = openWebCart()
            fun launch(provider: String, code: String): String {
                bridge.payment("""{"eventType":"LaunchGooglePay","data":{"paymentServiceProvider":"$provider","totalPayment":640},"requestCode":"$code"}""")
                await { shadowOf(webView).lastEvaluatedJavascript?.contains(code) == true }
                return shadowOf(webView).lastEvaluatedJavascript
            }
            // Each call uses its own request code, so the wait matches this provider's answer and
            // not the previous one.
            val tapPay = launch("TapPay", "gp-1")
            assertTrue(tapPay, tapPay.contains(""""status":"ERROR_NO_KEY"""") && tapPay.contains(""""paymentServiceProvider":"TapPay""""))
            val stripe = launch("PaymentMiddleware", "gp-2")
            assertTrue(stripe, stripe.contains(""""status":"ERROR_NO_CARD"""") && stripe.contains(""""paymentServiceProvider":"PaymentMiddleware""""))
        } finally {
            NyConfigV2.setStripeConfiguration(null)
        }
    }

    @Test
    fun aStripeAccountWithoutAModeStillOpensTheCart() {
        // the shop's settings give the Stripe account no mode: the sandbox setting picks Google Pay's environment
        NyConfigV2.setStripeConfiguration(StripeConfiguration("pk_test_1", "Shop", "TW", null))
        try {
            openWebCart()
            // With a null mode, the cart page must still load.
            assertTrue(shadowOf(webView).lastLoadedUrl.contains("/V2/ShoppingCart/Index"))
        } finally {
            NyConfigV2.setStripeConfiguration(null)
        }
    }
}
