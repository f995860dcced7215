/*
 * Shows a product-review web page inside a Compose scaffold whose top bar displays the page title
 * along with a header icon and a close control. When the web view installs, initWebViewController
 * syncs cookies and registers a back callback that first offers the press to the web view's
 * history. It then attaches JSI receivers for page views, closing, the header back action and
 * toasts, adds URL overriders, and loads a URL built from the route arguments. The
 * SetHeaderBackActionEvent receiver writes headerIconState and the top bar reads it, so a page
 * event can change the icon and whether header clicks act.
 */
package com.torlanix.web.nywebview.productreview

import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.google.gson.Gson
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.base.backpressed.WebNativeBackInterceptor
import com.torlanix.base.compose.NyStyleTopAppBar
import com.torlanix.base.router.args.ProductReviewWebArgs
import com.torlanix.base.utils.ContextUtils
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.nineyirouter.routeargs.routeArgs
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
import com.torlanix.web.WebViewCookieProcessor
import com.torlanix.web.nywebview.back.WebViewBackHandler
import com.torlanix.web.nywebview.jsireceiver.track.PageViewedReceiver
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppShowToastEventData
import com.torlanix.web.nywebview.urloverrider.GeneralRoutingUrlOverrider
import kotlin.reflect.full.findAnnotation

class ProductReviewWebActivity : NyBaseActionBarActivity() {

    private val webController = NyWebController()
    /**
     * Compose state that starts as Back. Because the top bar reads it during composition, a write
     * from the header-action receiver recomposes the bar with the new icon.
     */
    private val headerIconState = mutableStateOf(HeaderIcon.Back)

    /**
     * Built during field initialisation from the controller and the activity's dispatcher. The
     * same instance later receives the back callback, the interceptor and the header back action.
     */
    private val backHandler = WebViewBackHandler(webController, onBackPressedDispatcher)

    val routeArgs: ProductReviewWebArgs by routeArgs()
    /**
     * Wrapped in lazy, so the processor is only created on the first flushCookies call, which
     * happens inside onInstall.
     */
    private val cookieProcessor = lazy { WebViewCookieProcessor(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNyThemeContent {
            Scaffold(
                topBar = {
                    val title = webController.webViewTitle.observeAsState().value.orEmpty()
                    NyStyleTopAppBar(
                        title = title,
                        icon = headerIconState.value,
                        onHeaderClick = {
                            if (headerIconState.value != HeaderIcon.Nothing) {
                                // Sends the header click through the dispatcher, so it takes the
                                // same path as a system back press. When the icon is Nothing,
                                // clicks are ignored.
                                onBackPressedDispatcher.onBackPressed()
                            }
                        },
                        onCloseClick = { finish() },
                    )
                },
            ) { contentPadding ->
                NyComposeWebView(
                    controller = webController,
                    modifier = Modifier.padding(contentPadding),
                    // the web controller is set up here, also each time the web view is recreated
                    onInstall = {
                        initWebViewController()
                    },
                )
            }
        }
    }

    private fun initWebViewController() {
        // Cookies are synced before loadProductReviewUrl runs at the end of this method, so the
        // first request can carry them.
        initCookies()
        onBackPressedDispatcher.addCallback(backHandler.createBackCallback())
        backHandler.addInterceptor(object : WebNativeBackInterceptor {
            // Offers the back press to the web history first, and hands the result of goBack back
            // to the back handler.
            override fun interceptBack(): Boolean = webController.goBack()
        })
        webController.addJsiEventReceivers(
            listOf(
                PageViewedReceiver(),
            ),
        )
        webController.addJsiEventReceiver(object : JsiEventReceiver<CloseWebViewEvent> {
            // The event name and method come from the JsiEvent annotation on the event class. If
            // the annotation is missing, both are null.
            override val eventName: String? = CloseWebViewEvent::class.findAnnotation<JsiEvent>()?.eventName
            override val method: JsiMethod? = CloseWebViewEvent::class.findAnnotation<JsiEvent>()?.method

            override fun onReceive(scope: NyWebControllerScope, data: CloseWebViewEvent?, requestCode: String?): String? {
                finish()
                return null
            }

            override fun parse(json: String): CloseWebViewEvent? {
                // Gson may return null, and onReceive accepts a nullable event.
                return Gson().fromJson(json, CloseWebViewEvent::class.java)
            }
        })
        webController.addJsiEventReceiver(object : JsiEventReceiver<SetHeaderBackActionEvent> {
            override val eventName: String? = SetHeaderBackActionEvent::class.findAnnotation<JsiEvent>()?.eventName
            override val method: JsiMethod? = SetHeaderBackActionEvent::class.findAnnotation<JsiEvent>()?.method

            override fun onReceive(scope: NyWebControllerScope, data: SetHeaderBackActionEvent?, requestCode: String?): String? {
                val event = data
                // A null event, or one without an icon, falls back to the Back icon. Likewise, a
                // missing action falls back to JsiBack, which restores the default header
                // behaviour.
                headerIconState.value = event?.icon ?: HeaderIcon.Back
                backHandler.setHeaderBackAction(event?.action ?: HeaderBackAction.JsiBack)
                return null
            }

            override fun parse(json: String): SetHeaderBackActionEvent? {
                return Gson().fromJson(json, SetHeaderBackActionEvent::class.java)
            }
        })
        webController.addJsiEventReceiver(object : JsiEventReceiver<AppShowToastEventData> {
            override val eventName: String? = AppShowToastEventData::class.findAnnotation<JsiEvent>()?.eventName
            override val method: JsiMethod? = AppShowToastEventData::class.findAnnotation<JsiEvent>()?.method

            override fun onReceive(scope: NyWebControllerScope, data: AppShowToastEventData?, requestCode: String?): String? {
                val event = data
                // A null event or null message still shows a toast, but with empty text.
                ContextUtils.showToast(this@ProductReviewWebActivity, event?.message.orEmpty())
                return null
            }

            override fun parse(json: String): AppShowToastEventData? {
                return Gson().fromJson(json, AppShowToastEventData::class.java)
            }
        })
        // Both overriders are registered before the URL is loaded, so they are in place for the
        // first navigation.
        webController.addUrlOverrider(ProductReviewClosePageUrlOverrider(this))
        webController.addUrlOverrider(GeneralRoutingUrlOverrider(this))
        loadProductReviewUrl()
    }

    private fun loadProductReviewUrl() {
        webController.loadUrl(getProductReviewUrl2())
    }

    private fun flushCookies() {
        cookieProcessor.value.syncCookies()
    }

    /**
     * Passes all six route-argument fields to getSelectProductUrl in a fixed order. The resulting
     * URL depends only on the arguments this activity was started with.
     */
    private fun getProductReviewUrl2(): String {
        return TorlaNixWSConfig.getSelectProductUrl(
            routeArgs.salePageId,
            routeArgs.salePageCode,
            routeArgs.statusDef,
            routeArgs.isSalePageBundle,
            routeArgs.hasSku,
            routeArgs.skuId,
        )
    }

    /**
     * Only delegates to flushCookies, which creates the lazy processor if needed and then calls
     * syncCookies.
     */
    private fun initCookies() {
        flushCookies()
    }
}
