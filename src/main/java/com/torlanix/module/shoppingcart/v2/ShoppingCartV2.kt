/*
 * onCreate clears the refresh flag and builds the Compose screen: a top bar and the web view, plus
 * a log overlay. The top bar reads Compose state fields that bridge events and URL overriders
 * change later. The web view's install callback runs initWebViewController, which sets cookies and
 * creates the payment processors. It then registers back handling, bridge receivers, URL
 * overriders and request listeners, and loads the cart page last. onResume reloads the page when
 * the shared refresh flag is set, and onActivityResult forwards results to the payment result
 * processor that its bridge receiver also holds.
 */
package com.torlanix.module.shoppingcart.v2

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.gson.Gson
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.backpressed.WebNativeBackInterceptor
import com.torlanix.base.config.ShoppingCartWebViewPrefs
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.modulecontract.shoppingcart.ShoppingCartV2RefreshStatus
import com.torlanix.module.shoppingcart.v2.debug.ShoppingCartWebDebugViewObserver
import com.torlanix.module.shoppingcart.v2.jsireceiver.appinfo.Check3rdPartyAppStatus
import com.torlanix.module.shoppingcart.v2.jsireceiver.track.BeginCheckOutReceiver
import com.torlanix.module.shoppingcart.v2.jsireceiver.track.CartClearedReceiver
import com.torlanix.module.shoppingcart.v2.jsireceiver.track.CartViewedReceiver
import com.torlanix.module.shoppingcart.v2.jsireceiver.track.CheckoutProgressReceiver
import com.torlanix.module.shoppingcart.v2.jsireceiver.track.EcommercePurchaseReceiver
import com.torlanix.module.shoppingcart.v2.jsireceiver.track.PaymentMethodReceiver
import com.torlanix.module.shoppingcart.v2.jsireceiver.track.RemoveFromCartReceiver
import com.torlanix.module.shoppingcart.v2.jsireceiver.track.SelectContentReceiver
import com.torlanix.module.shoppingcart.v2.jsireceiver.track.ShippingMethodReceiver
import com.torlanix.module.shoppingcart.v2.jsireceiver.track.TrackCartReceiver
import com.torlanix.module.shoppingcart.v2.jsireceiver.trigger.LaunchThirdPartyApp
import com.torlanix.module.shoppingcart.v2.jsireceiver.trigger.RequestInstall3rdPartyApp
import com.torlanix.module.shoppingcart.v2.jsireceiver.trigger.UpdateCurrencyRateReceiver
import com.torlanix.module.shoppingcart.v2.payment.alipay.AliPayProcessor
import com.torlanix.module.shoppingcart.v2.payment.easywallet.EasyWalletProcessor
import com.torlanix.module.shoppingcart.v2.payment.googlepay.LaunchGooglePay
import com.torlanix.module.shoppingcart.v2.payment.googlepay.handler.TapPayHandler
import com.torlanix.module.shoppingcart.v2.payment.twoctwop.TwoCTwoPPayFinishRequestListener
import com.torlanix.module.shoppingcart.v2.payment.twoctwop.TwoCTwoPProcessor
import com.torlanix.module.shoppingcart.v2.payment.unionpay.UnionPayPayFinishRequestListener
import com.torlanix.module.shoppingcart.v2.payment.unionpay.UnionPayUrlOverrider
import com.torlanix.module.shoppingcart.v2.payment.wallet.ShoppingCartWalletSdkLauncher
import com.torlanix.module.shoppingcart.v2.payment.wechat.WeChatPayProcessor
import com.torlanix.module.shoppingcart.v2.urloverrider.AtomePayUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.BoCPayUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.FamilyMartOnlinePayUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.GeneralRoutingUrlOverriderForShoppingCart
import com.torlanix.module.shoppingcart.v2.urloverrider.HomeUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.ICashPayUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.JKOUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.LineUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.MyTradesOrderUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.OpenWalletUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.PayMeUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.PlusPayUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.PoyaPayUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.PxPayPlusUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.ShoppingCartLoginUrlOverrider
import com.torlanix.module.shoppingcart.v2.urloverrider.ThirdPartyPayConfirmUrlOverrider
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.NyWebController
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.core.ui.NyComposeWebView
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.setapp.HeaderBackAction
import com.torlanix.nineyiwebview.jsievent.setapp.HeaderIcon
import com.torlanix.nineyiwebview.jsievent.setapp.SetHeaderBackActionEvent
import com.torlanix.nineyiwebview.jsievent.trigger.CloseWebViewEvent
import com.torlanix.theme.setNyThemeContent
import com.torlanix.utils.ShoppingCartWebViewCookieProcessor
import com.torlanix.wallet.WalletLauncherActivityStore
import com.torlanix.web.nywebview.back.WebViewBackHandler
import kotlin.reflect.full.findAnnotation

/**
 * The web cart (route "ShoppingCartV2", which ShoppingCartNavigator opens when the shop's settings turn the web
 * cart on): the shop's cart page ([ShoppingCartWebViewPrefs.customWebViewLink]) in the app's web controller under
 * [ShoppingCartTopAppBar], with the member's cookies. The page's bridge calls reach the cart's receivers (app
 * status, third-party apps, currency rates, tracking, the payment processors) and its header and close events;
 * its links go through the cart's and the processors' URL overriders. The page reloads when the cart changed elsewhere ([ShoppingCartV2RefreshStatus]); a long
 * press at the bar's end shows the web controller's log over the page.
 */
class ShoppingCartV2 : NyBaseActionBarActivity() {

    /**
     * The one controller that the Compose web view, the back handler, every receiver and every
     * overrider work through.
     */
    private val webController = NyWebController()
    /**
     * Written by the header back-action event and read by the top bar; the value Nothing hides the
     * navigation icon.
     */
    private val headerIconState = mutableStateOf(HeaderIcon.Back)
    /**
     * Turned off and on by one payment URL overrider's callback; the navigation icon needs this
     * flag and a header icon other than Nothing.
     */
    private val backIconVisible = mutableStateOf(true)
    /**
     * null means the log overlay is hidden; any non-null value, even an empty one, shows it over
     * the page.
     */
    private val debugLog = mutableStateOf<CharSequence?>(null)
    /**
     * Maps a null log to an empty string, so once observing starts the overlay stays visible until
     * toggleDebugLog clears it.
     */
    private val debugObserver = ShoppingCartWebDebugViewObserver<CharSequence> { debugLog.value = it ?: "" }
    /**
     * Built at construction with the activity's dispatcher, but its back callback is only added
     * once the web view installs.
     */
    private val backHandler = WebViewBackHandler(webController, onBackPressedDispatcher)
    /**
     * Lazy, so the prefs are created at their first read in initWebViewController rather than
     * while the activity is being constructed.
     */
    private val prefs by lazy { ShoppingCartWebViewPrefs(this) }
    private val walletLauncherStore = WalletLauncherActivityStore(this)
    /**
     * Shared by the bridge receiver that starts the payment and by onActivityResult, which passes
     * it the result.
     */
    private val googlePayResult = TapPayHandler.GooglePayOnActivityResultProcessor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fresh load already shows the current cart, so an earlier refresh request is
        // dropped; a change after this sets the flag again for onResume.
        ShoppingCartV2RefreshStatus.setNeedRefresh(false)
        setNyThemeContent {
            Column {
                // Example: with icon Close and backIconVisible true the icon shows; with icon
                // Nothing it is hidden whatever the flag says.
                ShoppingCartTopAppBar(
                    icon = headerIconState.value,
                    title = webController.webViewTitle.observeAsState().value.orEmpty(),
                    showNavigationIcon = backIconVisible.value && headerIconState.value != HeaderIcon.Nothing,
                    onBackClick = { onBackPressedDispatcher.onBackPressed() },
                    onDebug = ::toggleDebugLog,
                )
                // weight(1f) gives the web view and its overlay all the height left under the bar.
                Box(modifier = Modifier.weight(1f)) {
                    // The controller's receivers, overriders and first load are all set up in this
                    // install callback, not in onCreate.
                    NyComposeWebView(controller = webController, onInstall = { initWebViewController() })
                    // Drawn after the web view in the same Box, so the white log text covers the
                    // whole page while shown.
                    debugLog.value?.let { log ->
                        Text(text = log.toString(), modifier = Modifier.fillMaxSize().background(Color.White))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the reload, so each change made elsewhere causes at most one
        // reload here.
        if (ShoppingCartV2RefreshStatus.needRefresh) {
            ShoppingCartV2RefreshStatus.setNeedRefresh(false)
            webController.refresh()
        }
    }

    private fun initWebViewController() {
        // Cookies are set before the loadUrl at the end, so the first request for the cart page
        // already carries them.
        ShoppingCartWebViewCookieProcessor(this).apply {
            setAuthAndVersionCookies()
            setTraceCookie()
        }
        val aliPay = AliPayProcessor(this)
        val weChatPay = WeChatPayProcessor(this)
        val twoCTwoP = TwoCTwoPProcessor(this)
        val easyWallet = EasyWalletProcessor()
        // The wallet launcher comes from the store created at construction and is told to listen
        // for results with this activity.
        val walletSdk = ShoppingCartWalletSdkLauncher(walletLauncherStore.getLauncher()).apply { listenForResult(this@ShoppingCartV2) }
        // Before this callback is added, a back press gets the activity's default handling.
        onBackPressedDispatcher.addCallback(backHandler.createBackCallback())
        backHandler.addInterceptor(weChatPay.createBackInterceptor(webController::loadUrl, webController::getCurrentUrl, webController::clearHistory))
        // Consumes the back press exactly when webController.goBack reports true, so the page's
        // own history takes back presses first.
        backHandler.addInterceptor(object : WebNativeBackInterceptor {
            override fun interceptBack(): Boolean = webController.goBack()
        })
        // Each processor gives its bridge receiver here and its URL overrider below, so one
        // processor object handles both halves of its payment.
        webController.addJsiEventReceivers(
            listOf(
                Check3rdPartyAppStatus(this),
                LaunchThirdPartyApp(this),
                RequestInstall3rdPartyApp(this),
                UpdateCurrencyRateReceiver(LocaleConfig(this)),
                BeginCheckOutReceiver(this),
                CartClearedReceiver(),
                CartViewedReceiver(),
                CheckoutProgressReceiver(),
                EcommercePurchaseReceiver(this, webController.logger),
                PaymentMethodReceiver(this),
                RemoveFromCartReceiver(),
                SelectContentReceiver(),
                ShippingMethodReceiver(),
                TrackCartReceiver(),
                aliPay.jsiEventReceiver,
                weChatPay.receiver,
                twoCTwoP.receiver,
                easyWallet.getJsiReceiver(this),
                LaunchGooglePay(this, googlePayResult),
            )
        )
        // The event name and method come from the event class's JsiEvent annotation through Kotlin
        // reflection; a missing annotation leaves them null.
        webController.addJsiEventReceiver(object : JsiEventReceiver<SetHeaderBackActionEvent> {
            override val eventName: String? = SetHeaderBackActionEvent::class.findAnnotation<JsiEvent>()?.eventName
            override val method: JsiMethod? = SetHeaderBackActionEvent::class.findAnnotation<JsiEvent>()?.method

            override fun onReceive(scope: NyWebControllerScope, data: SetHeaderBackActionEvent?, requestCode: String?): String? {
                // An event with no data or no icon falls back to Back, and a missing action falls
                // back to JsiBack.
                headerIconState.value = data?.icon ?: HeaderIcon.Back
                backHandler.setHeaderBackAction(data?.action ?: HeaderBackAction.JsiBack)
                return null
            }

            // A new Gson is made for each parse.
            override fun parse(json: String): SetHeaderBackActionEvent? = Gson().fromJson(json, SetHeaderBackActionEvent::class.java)
        })
        webController.addJsiEventReceiver(object : JsiEventReceiver<CloseWebViewEvent> {
            override val eventName: String? = CloseWebViewEvent::class.findAnnotation<JsiEvent>()?.eventName
            override val method: JsiMethod? = CloseWebViewEvent::class.findAnnotation<JsiEvent>()?.method

            // The page asks to close, so the whole activity finishes.
            override fun onReceive(scope: NyWebControllerScope, data: CloseWebViewEvent?, requestCode: String?): String? {
                finish()
                return null
            }

            // The json is ignored; the event carries no data, so the CloseWebViewEvent object
            // itself is returned.
            override fun parse(json: String): CloseWebViewEvent? = CloseWebViewEvent
        })
        // Each URL overrider is registered in the order of this list.
        listOf(
            ShoppingCartLoginUrlOverrider(this) { webController.refresh() },
            ThirdPartyPayConfirmUrlOverrider(this),
            FamilyMartOnlinePayUrlOverrider(this) { backIconVisible.value = it },
            LineUrlOverrider(this),
            JKOUrlOverrider(this),
            ICashPayUrlOverrider(this),
            PayMeUrlOverrider(this),
            AtomePayUrlOverrider(this),
            BoCPayUrlOverrider(this),
            OpenWalletUrlOverrider(this),
            PlusPayUrlOverrider(this),
            PoyaPayUrlOverrider(this),
            PxPayPlusUrlOverrider(this),
            aliPay.urlOverrider,
            weChatPay.urlOverrider,
            twoCTwoP.urlOverrider,
            easyWallet.getUrlOverrider(this),
            UnionPayUrlOverrider(this),
            walletSdk.urlOverrider,
            MyTradesOrderUrlOverrider(this),
            HomeUrlOverrider(this),
            GeneralRoutingUrlOverriderForShoppingCart(this),
        ).forEach { webController.addUrlOverrider(it) }
        // These listeners watch the page's web requests for the finish of a payment.
        listOf(weChatPay.webRequestListener, UnionPayPayFinishRequestListener(this), TwoCTwoPPayFinishRequestListener())
            .forEach { webController.addWebRequestListener(it) }
        // The page loads only after every receiver, overrider and listener is in place, so its
        // first bridge calls and links are already handled.
        webController.loadUrl(prefs.customWebViewLink)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base handler runs first, then the result goes to the payment processor that
        // LaunchGooglePay started.
        googlePayResult.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Starts observing the controller's live log when the overlay is hidden; otherwise stops
     * observing and hides it.
     */
    private fun toggleDebugLog() {
        val liveLog = webController.logger.liveLog
        if (debugLog.value == null) {
            liveLog.observe(this, debugObserver)
        } else {
            liveLog.removeObserver(debugObserver)
            // Setting null removes the overlay; a later toggle observes again from the start.
            debugLog.value = null
        }
    }
}
