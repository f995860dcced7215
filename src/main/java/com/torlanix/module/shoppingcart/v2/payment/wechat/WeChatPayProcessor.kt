/*
 * Runs a WeChat Pay flow inside a web view owned by an Activity. The JSI receiver parses a launch
 * event, stores its pay-channel URL and loads its launch URL on the main thread. The back
 * interceptor later reads that stored URL: it reloads the pay channel when one was given, and
 * otherwise asks whether to leave for the order list. The URL overrider sends WeChat Pay HK pages
 * to an external app, and the request listener reloads an embedded WechatPayHK return target.
 * payChannelUrl is the mutable state these paths share, so a launch event must arrive before back
 * presses can return to the channel.
 */
package com.torlanix.module.shoppingcart.v2.payment.wechat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import com.google.gson.Gson
import com.torlanix.base.backpressed.WebNativeBackInterceptor
import com.torlanix.base.router.RouterUtils
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.utils.UrlChecker
import com.torlanix.module.shoppingcart.R
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.core.request.OnWebRequestListener
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.payment.LaunchWeChatPayEvent
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute
import com.torlanix.utils.DialogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WeChatPayProcessor(host: Activity) {

    private val activity = host

    /**
     * Empty until a launch event arrives. An event without payChannelUrl resets it to empty, so
     * back on a WeChat Pay page then shows the dialog.
     */
    private var payChannelUrl: String = ""
    /**
     * Main dispatcher, so the launched loadUrl and clearHistory calls run on the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    val receiver: JsiEventReceiver<LaunchWeChatPayEvent> = object : JsiEventReceiver<LaunchWeChatPayEvent> {
        // Event name and method come from the JsiEvent annotation on the event class; both are
        // null if that annotation is absent.
        val annotation = LaunchWeChatPayEvent::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent
        override val eventName: String? = annotation?.eventName
        override val method: JsiMethod? = annotation?.method

        override fun onReceive(
            scope: NyWebControllerScope,
            data: LaunchWeChatPayEvent?,
            requestCode: String?
        ): String? {
            // Overwritten on every event, even when data is null, so the latest event decides back
            // behaviour.
            payChannelUrl = data?.payChannelUrl.orEmpty()
            data?.launchUrl?.let { url ->
                coroutineScope.launch {
                    scope.loadUrl(url)
                }
            }
            return null
        }

        override fun parse(json: String): LaunchWeChatPayEvent? {
            // A new Gson is built per call; malformed JSON makes Gson throw rather than return
            // null.
            return Gson().fromJson(json, LaunchWeChatPayEvent::class.java)
        }
    }

    /**
     * The web view owner supplies these lambdas, so the interceptor works without holding the web
     * view.
     */
    fun createBackInterceptor(
        loadUrl: (String) -> Unit,
        getCurrentUrl: () -> String?,
        clearHistory: () -> Unit
    ): WebNativeBackInterceptor {
        return object : WebNativeBackInterceptor {
            override fun interceptBack(): Boolean = handleBackPressed(getCurrentUrl, loadUrl, clearHistory)
        }
    }

    fun showBackPressDialog() {
        DialogUtils.showDialog(
            activity,
            null,
            activity.getString(R.string.pay_ready_back_press_msg),
            activity.getString(com.torlanix.R.string.ok),
            { _, _ -> openMyTradesOrder(activity) },
            activity.getString(com.torlanix.R.string.cancel),
            { _, _ -> },
            null
        )
    }

    private fun handleBackPressed(
        getCurrentUrl: () -> String?,
        loadUrl: (String) -> Unit,
        clearHistory: () -> Unit
    ): Boolean {
        val currentUrl = getCurrentUrl()

        return when {
            // Back is consumed only here. With payChannelUrl "" the dialog appears; with a stored
            // URL the page returns to it and history is cleared, so back cannot reach the WeChat
            // page.
            UrlChecker.isWeChatPayUrl(currentUrl.orEmpty()) -> {
                if (payChannelUrl.isEmpty()) {
                    showBackPressDialog()
                } else {
                    loadUrl(payChannelUrl)
                    clearHistory()
                }
                true
            }

            // EFT process URLs return false like any other URL, leaving back to default handling.
            UrlChecker.isEftPayProcessUrl(currentUrl.orEmpty()) -> {
                false
            }

            else -> {
                false
            }
        }
    }

    /**
     * Reached from the dialog's OK button; it opens the order list inside a web view content
     * route.
     */
    private fun openMyTradesOrder(activity: Activity) {
        val args = MyTradesOrderArgs()
        val fragmentArgs = WebActivityArgs(MyTradesOrderEntryObj.key, args.toBundle())
        activity.run {
            RouterUtils.wrapRoute(
                NyRouteDestinations.buildWebViewContentRoute(fragmentArgs)
            ).navigate(this)
        }
    }

    // Web Request Listeners
    val urlOverrider = UrlOverrider { request ->
        val url = request?.url?.toString()
        // The lowercased URL is both matched and handed to the external app, so the opened link
        // loses its original case.
        val lowerCaseUrl = url?.lowercase().orEmpty()
        when {
            // WeChat Pay HK page is handed to an external app
            UrlChecker.isWeChatPayHkUrl(lowerCaseUrl) -> {
                NyRouteDestinations.externalDestinationRoute(
                    dataUrl = lowerCaseUrl,
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                    action = Intent.ACTION_VIEW
                ).navigate(activity)
                // Returning true marks the URL as handled here; every other URL returns false.
                return@UrlOverrider true
            }
        }
        false
    }

    val webRequestListener = object : OnWebRequestListener {
        override fun NyWebControllerScope.onRequest(request: WebResourceRequest?) {
            val url = request?.url?.toString().orEmpty()
            when {
                UrlChecker.isPayChannelReturnUrl(url) -> {
                    // The return URL carries its target in the url query parameter. Only a target
                    // whose path contains WechatPayHK, in any case, is reloaded.
                    request?.url?.getQueryParameter("url")?.let { embedUrlString ->
                        val embedUri = Uri.parse(embedUrlString)
                        if (embedUri?.path.orEmpty().contains("WechatPayHK", ignoreCase = true)) {
                            coroutineScope.launch {
                                // loadUrl and clearHistory are members of the receiving
                                // NyWebControllerScope.
                                loadUrl(embedUrlString)
                                clearHistory()
                            }
                        }
                    }
                }
            }
        }
    }
}
