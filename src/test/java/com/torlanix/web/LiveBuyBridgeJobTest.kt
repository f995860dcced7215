package com.torlanix.web

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.torlanix.ShopServerAppTest
import com.torlanix.await
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.modulecontract.NaviClassifierProvider
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyiwebview.jsievent.JsiEventDispatcher
import com.torlanix.product.ProductPageActivity
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.web.jsInterface.CommonJsInterface
import com.torlanix.web.nywebview.livebuy.LiveBuyWebActivity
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * A live-buy page as the app's link classifier opens it, and the calls its script makes on the
 * bridge ("android") the page sees: add to cart, a popup and a redirect to a link's screen; and the
 * same app actions from a shop web page (WebViewWithControlsFragment's bridge), and the links a shop
 * page hands to other apps (LINE, the fan page).
 */
@RunWith(RobolectricTestRunner::class)
class LiveBuyBridgeJobTest : ShopServerAppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var webView: WebView
    private lateinit var page: LiveBuyWebActivity

    @Before
    fun emptyCart() {
        synchronized(server.state) { server.state.cart.clear() }
    }

    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    /** Opens a live-buy link as the app does with a link and returns the page's bridge. */
    private fun openLiveBuyPage(): JsiEventDispatcher {
        val link = "https://${NyConfigV2.getWebDomain()}/catalog/stream/livebuy?id=7"
        NaviClassifierProvider.getClassifier()!!.parse(link)!!.navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LiveBuyWebActivity::class.java.name, intent.component?.className)
        page = Robolectric.buildActivity(LiveBuyWebActivity::class.java, intent).setup().get()
        webView = findWebView(page.window.decorView)!!
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
        return shadowOf(webView).getJavascriptInterface("android") as JsiEventDispatcher
    }

    @Test
    fun addToCartFromThePagePutsTheSkuInTheCartAndAnswersThePage() {
        openLiveBuyPage().triggerApp("""{"eventType":"AppAddToCart","requestCode":"r1","data":{"salePageId":"2002","skuId":"200201","quantity":"2"}}""")
        await { shadowOf(webView).lastEvaluatedJavascript?.contains("r1") == true }
        assertEquals(mapOf(200201L to 2), server.state.cart.toMap())
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript.contains("SUCCESS"))
    }

    @Test
    fun addToCartBeyondStockAnswersTheServersError() {
        openLiveBuyPage().triggerApp("""{"eventType":"AppAddToCart","requestCode":"r2","data":{"salePageId":"1001","skuId":"100102","quantity":"1"}}""")
        await { shadowOf(webView).lastEvaluatedJavascript?.contains("r2") == true }
        assertTrue(server.state.cart.isEmpty())
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript.contains("ERROR"))
    }

    @Test
    fun addToCartWhenTheShopCantBeReachedAnswersAnError() {
        val page = openLiveBuyPage()
        // the cart's calls go to a port where no server listens, as with no network
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty(NyConfigV2.HOST_PROPERTY_PREFIX + "webapi", "127.0.0.1:$closedPort")
        try {
            page.triggerApp("""{"eventType":"AppAddToCart","requestCode":"r3","data":{"salePageId":"2002","skuId":"200201","quantity":"1"}}""")
            await { shadowOf(webView).lastEvaluatedJavascript?.contains("r3") == true }
        } finally {
            System.clearProperty(NyConfigV2.HOST_PROPERTY_PREFIX + "webapi")
        }
        assertTrue(shadowOf(webView).lastEvaluatedJavascript, shadowOf(webView).lastEvaluatedJavascript.contains("ERROR"))
    }

    @Test
    fun aPopupAnswersThePressedButton() {
        openLiveBuyPage().triggerApp("""{"eventType":"ShowPopup","requestCode":"p1","data":{"title":"Live now","message":"Join?","buttonA":{"text":"Yes","value":"join"},"buttonB":{"text":"No","value":"skip"}}}""")
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val reply = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(reply, reply.contains("p1") && reply.contains("\"A\"") && reply.contains("join"))
    }

    @Test
    fun aRedirectToASalePageOpensThatProductPageThroughTheAppsClassifier() {
        val link = "https://${NyConfigV2.getWebDomain()}/ref/${NyConfigV2.getRefPathId()}/salepage/1002"
        openLiveBuyPage().triggerApp("""{"eventType":"Redirect","data":{"url":"$link","action":"Direct"}}""")
        await { shadowOf(app).peekNextStartedActivity() != null }

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, intent.component?.className)
        assertEquals(1002, ProductPageActivityArgs.fromBundle(intent.extras!!).salePageId)
    }

    /** A shop web page (as ActivityNavUtils opens a link) asks the app for a toast through its bridge. */
    @Test
    fun aShopWebPagesToastIsShown() {
        webView = openShopWebPage()
        assertEquals("https://${NyConfigV2.getWebDomain()}/V2/Shop/Page", shadowOf(webView).lastLoadedUrl)

        val bridge = shadowOf(webView).getJavascriptInterface("android") as CommonJsInterface
        bridge.triggerApp("""{"eventType":"ShowToast","data":{"toastType":"Info","message":"Added to your list"}}""")
        ShadowLooper.idleMainLooper()
        assertEquals("Added to your list", ShadowToast.getTextOfLatestToast())
    }

    /** Opens a shop web page as ActivityNavUtils opens a link and returns its web view. */
    private fun openShopWebPage(): WebView {
        ActivityNavUtils.startWebViewWithUrl(app, "https://${NyConfigV2.getWebDomain()}/V2/Shop/Page")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(WebViewContentActivity::class.java, intent).setup().get()
        return findWebView(activity.window.decorView)!!
    }

    /** A LINE add-friend link on a shop page is handed to LINE (the app, or the browser), not loaded in the page. */
    @Test
    fun aLineAddFriendLinkOnAShopPageIsHandedToLine() {
        val web = openShopWebPage()
        val link = "https://line.naver.jp/ti/p/@shop"
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent?.action)
        assertEquals(link, intent?.dataString)
    }

    /** With the social app installed, a shop page's fan-page link opens in it. */
    @Test
    fun aFanPageLinkOnAShopPageOpensInTheSocialApp() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.facebook.katana" })
        val web = openShopWebPage()
        val link = "fb://page/123"
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent?.action)
        assertEquals(link, intent?.dataString)
    }
}
