/*
 * Drives an Alipay payment inside the web view: a JavaScript event starts it, and URL interception
 * then hands payment URLs to the Alipay SDK and routes the outcome. onReceive must run first,
 * because it stores the fallback channel URL and sets the flag that lets urlOverrider act; until
 * then every URL passes through with false. Both share payChannelUrl and isPaymentLaunched, and
 * page loads go through mainScope on the main dispatcher.
 */
package com.torlanix.module.shoppingcart.v2.payment.alipay

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider
import com.torlanix.nineyiwebview.jsievent.payment.LaunchAliPayEvent
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
internal class AliPayProcessor(host: Activity) {

    private val mainScope = CoroutineScope(Dispatchers.Main)
    private val aliPayTask = AliPayTask.getInstance(host)
    private var payChannelUrl: String = ""
    private var isPaymentLaunched = false

    val urlOverrider = UrlOverrider { request ->
        if (isPaymentLaunched.not()) return@UrlOverrider false

        val url = request?.url?.toString() ?: ""
        // A null aliPayTask, which getInstance returns outside the HK market, makes the whole
        // expression false.
        aliPayTask?.interceptPayUrl(url) { success, result ->
            val urlToLoad = if (success) result else payChannelUrl
            // A failed payment falls back to payChannelUrl. If that is also empty, for example
            // success false with no channel URL stored, the user is sent to the trades order page
            // and this activity closes.
            if (urlToLoad.isEmpty()) {
                val args = WebActivityArgs(
                    targetName = MyTradesOrderEntryObj.key,
                    targetArguments = MyTradesOrderArgs().toBundle()
                )
                NyRouteDestinations
                    .buildWebViewContentRoute(args)
                    .navigate(host)

                host.finish()
            } else {
                mainScope.launch {
                    this@UrlOverrider.loadUrl(urlToLoad)
                    // Clearing history after the load keeps back navigation from returning to the
                    // payment pages.
                    this@UrlOverrider.clearHistory()
                }
            }
        } ?: false
    }

    /**
     * The event name and method come from the JsiEvent annotation on LaunchAliPayEvent, and both
     * are null if it carries none.
     */
    val jsiEventReceiver =
        LaunchAliPayEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull()
            .let { annotation ->
                object : JsiEventReceiver<LaunchAliPayEvent> {
                    override val eventName = annotation?.eventName
                    override val method = annotation?.method

                    override fun parse(json: String): LaunchAliPayEvent? {
                        return Gson().fromJson(json, LaunchAliPayEvent::class.java)
                    }

                    override fun onReceive(
                        scope: NyWebControllerScope,
                        data: LaunchAliPayEvent?,
                        requestCode: String?
                    ): String? {
                        // A missing event or URL stores an empty string, which later sends a
                        // failed payment to the trades order page.
                        payChannelUrl = data?.payChannelUrl ?: ""
                        isPaymentLaunched = true
                        data?.launchUrl?.let {
                            mainScope.launch {
                                scope.loadUrl(it)
                            }
                        }
                        // No reply value is produced for requestCode.
                        return null
                    }
                }
            }
}
