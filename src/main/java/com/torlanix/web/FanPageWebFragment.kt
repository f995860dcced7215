package com.torlanix.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The shop's fan page on the web (main tab FacebookPage when the web fan page is on, the sidebar,
 * ActivityNavUtils.fanPage*Navigator): loads the URL given under "com.torlanix.extra.url".
 */
class FanPageWebFragment : ActionBarFragment() {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
            webView = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(EXTRA_URL)?.let { webView?.loadUrl(it) }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    companion object {
        const val EXTRA_URL = "com.torlanix.extra.url"

        @JvmStatic
        fun newInstance(url: String): FanPageWebFragment = FanPageWebFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_URL, url) }
        }
    }
}
