package com.torlanix.module.shoppingcart.v2.payment.twoctwop

import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import com.google.gson.Gson
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.payment.Launch2C2PEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TwoCTwoPProcessor(private val context: Context) {

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    private var paymentStarted = false

    val receiver = object : JsiEventReceiver<Launch2C2PEvent> {

        // The method and the event name are read from the @JsiEvent annotation on Launch2C2PEvent
        // and are null if it is absent.
        override val method: JsiMethod? =
            (Launch2C2PEvent::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent)?.method

        override val eventName: String? =
            (Launch2C2PEvent::class.annotations.firstOrNull { it is JsiEvent } as? JsiEvent)?.eventName

        override fun parse(json: String): Launch2C2PEvent? = Gson().fromJson(json, Launch2C2PEvent::class.java)

        override fun onReceive(
            scope: NyWebControllerScope,
            data: Launch2C2PEvent?,
            requestCode: String?,
        ): String? {
            // The flag is set even when the event or its launchUrl is null, so Alipay interception
            // turns on anyway.
            paymentStarted = true
            data?.launchUrl?.let { paymentUrl ->
                coroutineScope.launch {
                    scope.loadUrl(paymentUrl)
                }
            }
            return null
        }
    }

    /**
     * Inside the lambda, this is the NyWebControllerScope, and it is passed on as the scope.
     */
    val urlOverrider = UrlOverrider { request ->
        shouldOverrideAlipayUrl(this, request)
    }

    // Once a 2C2P payment has started, Alipay HK deep links are opened outside the web view.
    private fun shouldOverrideAlipayUrl(scope: NyWebControllerScope, request: WebResourceRequest?): Boolean {
        if (!paymentStarted) {
            return false
        }
        val url = request?.url?.toString() ?: ""
        val isAlipay = url.contains("alipayhk://", true)
        if (isAlipay) {
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a Context that may not be an
            // Activity.
            NyRouteDestinations.externalDestinationRoute(
                url,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW,
            ).navigate(context)
        }
        // Returns true only for Alipay links that were handed off; every other URL returns false.
        return isAlipay
    }
}
