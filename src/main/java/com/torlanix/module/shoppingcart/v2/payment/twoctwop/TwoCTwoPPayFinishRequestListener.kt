/*
 * Detects when the web view reaches a payment-channel return URL and, if that URL carries a 2C2P
 * finish address for the configured domain, loads that address in the web view. onRequest filters
 * requests through UrlChecker, pulls the nested url query parameter and checks it with
 * isPayFinishUrl. History is cleared afterwards on the main dispatcher.
 */
package com.torlanix.module.shoppingcart.v2.payment.twoctwop

import android.net.Uri
import android.webkit.WebResourceRequest
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.request.OnWebRequestListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TwoCTwoPPayFinishRequestListener : OnWebRequestListener {
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    override fun NyWebControllerScope.onRequest(request: WebResourceRequest?) {
        // A null request or URL becomes an empty string before it reaches the checker.
        val url = request?.url?.toString() ?: ""
        val isPayChannelReturnUrl = UrlChecker.isPayChannelReturnUrl(url)
        if (!isPayChannelReturnUrl) {
            return
        }
        try {
            // The finish address travels in the return URL's url query parameter.
            val queryUrl = request?.url?.getQueryParameter("url") ?: ""
            if (isPayFinishUrl(queryUrl)) {
                coroutineScope.launch {
                    loadUrl(queryUrl)
                    clearHistory()
                }
            }
        } catch (error: Throwable) {
            // Malformed return URLs are ignored.
        }
    }

    fun isPayFinishUrl(url: String): Boolean = try {
        val uri = Uri.parse(url)
        // Both the host match and the path match ignore case, so host equal to the configured
        // domain with path /PayChannel/Default/TwoCTwoP/Result passes; a URL without a host fails.
        val isDomainMatched = uri.host?.equals(NyConfigV2.getDomain(), true) ?: false
        val isPathMatched = uri.path?.contains("paychannel/default/twoctwop", true) ?: false
        isDomainMatched && isPathMatched
    } catch (error: Throwable) {
        false
    }
}
