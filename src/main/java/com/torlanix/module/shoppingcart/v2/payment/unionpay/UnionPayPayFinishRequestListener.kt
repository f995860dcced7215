package com.torlanix.module.shoppingcart.v2.payment.unionpay

import android.content.Context
import android.webkit.WebResourceRequest

import com.torlanix.base.utils.UrlChecker
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.request.OnWebRequestListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * When a UnionPay url is requested, loads the url under its "url" query parameter
 * and then clears the WebView history.
 */
class UnionPayPayFinishRequestListener(private val context: Context) : OnWebRequestListener {

    /**
     * The scope runs on the main thread, so the WebView calls in the launched block happen there;
     * it is never cancelled here.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    override fun NyWebControllerScope.onRequest(request: WebResourceRequest?) {
        val url = request?.url?.toString() ?: ""
        if (UrlChecker.isUnionPayUrl(url)) {
            // A UnionPay url with no "url" query parameter is left alone.
            val redirectUrl = request?.url?.getQueryParameter("url") ?: return
            coroutineScope.launch {
                loadUrl(redirectUrl)
                // Runs after loadUrl so the finished payment page cannot be reached with Back.
                clearHistory()
            }
        }
    }

}
