package com.torlanix.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.NyWebController
import com.torlanix.nineyiwebview.core.receiver.JsiEventPayload
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.web.jsInterface.CommonJsInterface
import com.torlanix.web.nywebview.jsireceiver.track.AddToCartReceiver
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppAddToCartReceiver
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppShowPopupReceiver
import com.torlanix.web.nywebview.jsireceiver.triggerapp.AppShowToastReceiver
import com.torlanix.web.nywebview.jsireceiver.triggerapp.RedirectUrlReceiver
import com.torlanix.web.webStrategy.WebFlowHelper

/**
 * The shop's web page screen: a WebView showing [url] (taken from the "com.torlanix.extra.url"
 * argument unless a subclass sets it before onCreate). Every link the page opens goes through
 * WebFlowHelper first; a link it has a handler for (login, LINE, phone, mail, other apps, the fan
 * page, ...) is handed to that handler instead of being loaded. Back goes back in the page history
 * first. The page's tracking and app calls reach [CommonJsInterface] (the bridge "android"), which
 * hands each to the app's receivers (as LiveBuyWebActivity registers them, and a toast): add to cart
 * and its tracking, a popup, a redirect to a link's screen, a toast. The plain WebView has no web
 * controller to run scripts, so the answers that go back to the page (add to cart's result, a popup's
 * button) don't reach it.
 */
open class WebViewWithControlsFragment : RetrofitActionBarFragment() {

    /** Tells whether a URL is the shop's forgotten-password page (WebFlowHelper opens it natively). */
    interface ForgetPWDHandler {
        fun isForgetPasswordUrl(url: String): Boolean
    }

    /** A LINE share in progress: while sharing, the page's next link carries the share message. */
    interface LineShareHandler {
        fun isSharing(): Boolean
        fun share(message: String)
    }

    open var url: String? = null

    var webView: WebView? = null
        private set

    protected var loadingView: ProgressBar? = null
        private set

    protected val webFlowHelper = WebFlowHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (url == null) {
            url = arguments?.getString(EXTRA_URL)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val frame = FrameLayout(context)
        val web = WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = createWebViewClient()
            addJavascriptInterface(CommonJsInterface(this@WebViewWithControlsFragment).apply { setPayloadListener(::onJsiPayload) }, "android")
        }
        frame.addView(web, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val progress = ProgressBar(context).apply { visibility = View.GONE }
        frame.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        webView = web
        loadingView = progress
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        url?.let { webView?.loadUrl(it) }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        loadingView = null
        super.onDestroyView()
    }

    open fun createWebViewClient(): WebViewClient = MyWebViewClient()

    private val jsiReceivers: List<JsiEventReceiver<*>> by lazy {
        val activity = requireActivity()
        listOf(AddToCartReceiver(activity), AppAddToCartReceiver(), AppShowPopupReceiver(activity), RedirectUrlReceiver(activity), AppShowToastReceiver(activity))
    }

    private val jsiScope by lazy { NyWebControllerScope(NyWebController()) }

    /** A bridge call of the page (on the WebView's thread): the receivers of its event run on the UI thread. */
    private fun onJsiPayload(payload: JsiEventPayload) {
        activity?.runOnUiThread {
            if (view == null) return@runOnUiThread
            jsiReceivers.filter { it.eventName == payload.eventType }
                .forEach { it.process(jsiScope, payload.data?.toString(), payload.requestCode) }
        }
    }

    /** Back goes back in the page history; false when there is none, so the host closes. */
    open fun handleBackPressed(): Boolean {
        val web = webView ?: return false
        if (web.canGoBack()) {
            web.goBack()
            return true
        }
        return false
    }

    fun reload() {
        webView?.reload()
    }

    open inner class MyWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingView?.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            loadingView?.visibility = View.GONE
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val handler = webFlowHelper.resolveUrlHandler(url) ?: return false
            val activity = activity ?: return true
            handler.handleUrl(activity, this@WebViewWithControlsFragment, view, url)
            return true
        }
    }

    companion object {
        const val EXTRA_URL = "com.torlanix.extra.url"
    }
}
