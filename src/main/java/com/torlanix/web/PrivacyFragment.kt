package com.torlanix.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.TorlaNixWSConfig

/**
 * The shop's app privacy policy page (ActivityNavUtils.privacyNavigator), from
 * TorlaNixWSConfig.getAppPrivacyUrl of the current shop. The bottom bar hides while it shows.
 */
class PrivacyFragment : ActionBarFragment() {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            webView = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView?.loadUrl(TorlaNixWSConfig.getAppPrivacyUrl(NyConfigV2.getShopId()))
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
