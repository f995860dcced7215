/*
 * Shows the configured web host's /pointswap page in a WebView fragment with controls, and
 * installs a client that sends links carrying isOpenExternalBrowser=true to an external browser
 * flow while the WebView loads every other link itself.
 */
package com.torlanix.memberzone

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.torlanix.base.config.NyConfigV2
import com.torlanix.web.WebViewWithControlsFragment
import com.torlanix.web.webStrategy.WebFlowExternal

class PointSwapRelayWebView : WebViewWithControlsFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = "https://" + NyConfigV2.getWebHost() + "/pointswap"
    }

    override fun createWebViewClient(): WebViewClient = PointSwapWebViewClient()

    inner class PointSwapWebViewClient : MyWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val uri = Uri.parse(url)
            // Links flagged by the page are handed over to an external browser
            val isOpenExternalBrowser = uri.getBooleanQueryParameter("isOpenExternalBrowser", false)
            if (isOpenExternalBrowser) {
                activity?.let {
                    WebFlowExternal().handleUrl(it, this@PointSwapRelayWebView, view, url)
                }
                // Returning true even when activity is null means the link is consumed and is
                // never loaded inside this WebView.
                return true
            }
            return false
        }
    }

    companion object
}
