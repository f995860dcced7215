/*
 * Builds a WebView in code with JavaScript and DOM storage on. It loads args.targetUrl on first
 * creation, and on re-creation it restores the page history saved in onSaveInstanceState. The
 * WebView is destroyed and released in onDestroyView.
 */
package com.torlanix.product.deliverypayment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * Shows a payment promotion's web page (the target URL of [PayPromotionWebFragmentArgs]), opened
 * from the product page's delivery and payment sheet or from the cart. The bottom bar hides while
 * it shows.
 */
class PayPromotionWebViewFragment : ActionBarFragment() {

    private var webView: WebView? = null

    val args: PayPromotionWebFragmentArgs
        get() = PayPromotionWebFragmentArgs.fromBundle(requireArguments())

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // A plain WebViewClient keeps links loading in this WebView instead of passing them to
            // another app.
            webViewClient = WebViewClient()
            webView = this
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bundle means first creation. Otherwise the state written by saveState is
        // restored, and the URL is not loaded again.
        if (savedInstanceState == null) {
            webView?.loadUrl(args.targetUrl)
        } else {
            webView?.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        // Once webView is cleared here, a later onSaveInstanceState call saves no web state.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
