/*
 * NyWebView wraps one WebView in a FrameLayout, configures its settings once in init, and forwards
 * the WebView's client callbacks to nullable hook functions and listener lists held in internal
 * fields. Page finish, title, progress, errors, request interception and URL overriding flow from
 * the two client objects to these fields, and nothing is delivered for a field left null. Request
 * listeners and URL overriders run only while controllerScope is set. The remaining internal
 * methods pass straight through to the wrapped WebView.
 */
package com.torlanix.nineyiwebview.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.torlanix.nineyiwebview.NyDownloadListener
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.NyWebController
import com.torlanix.nineyiwebview.core.error.OnWebErrorListener
import com.torlanix.nineyiwebview.core.logger.NyWebViewLogCollector
import com.torlanix.nineyiwebview.core.receiver.BaseJsiEventDispatcher
import com.torlanix.nineyiwebview.core.request.OnWebRequestListener
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider
import com.torlanix.nineyiwebview.core.util.NyWebUserAgent

/**
 * Used as textZoom, which is a percentage, so 100 means page text is neither enlarged nor shrunk.
 */
private const val WEB_VIEW_TEXT_PERCENT = 100

public class NyWebView
/**
 * JvmOverloads gives Java callers constructors with one to four arguments; a WebView can be
 * supplied, otherwise a new one is built from the same context.
 */
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val webView: WebView = WebView(context),
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
) {

    internal var onWebViewTitleChanged: ((String) -> Unit)? = null

    internal var onWebViewUrlChanged: ((String) -> Unit)? = null

    internal var onWebViewProgressChanged: ((Int) -> Unit)? = null

    internal var onWebViewScrollChanged: (
        ((x: Int, y: Int, oldX: Int, oldY: Int) -> Unit)
    )? = null

    // Notified in list order, only from onReceivedError; HTTP error responses do not reach these
    // listeners.
    internal var onWebErrorListeners: List<OnWebErrorListener>? = null

    internal var requestListeners: List<OnWebRequestListener>? = null

    internal var urlOverriders: List<UrlOverrider>? = null

    // Invoked anew at every download start; if the provider or the listener it returns is null,
    // that download event is dropped.
    internal var downloadListenerProvider: (() -> NyDownloadListener?)? = null

    internal var logCollector: NyWebViewLogCollector? = null

    // Receiver scope for request listeners and URL overriders; while it is null neither kind runs.
    internal var controllerScope: NyWebControllerScope? = null

    private val _webViewClient = object : WebViewClient() {
        // The URL is reported only once a page finishes loading, not when navigation starts.
        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            onWebViewUrlChanged?.invoke(url)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            // callback log
            logCollector?.onWebError(request, error)

            // log and notify error by custom error listener
            onWebErrorListeners?.forEach { it.onError(request, error) }

            // Default handling runs after logging and after every error listener has been called.
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            // callback log
            logCollector?.onReceivedHttpError(request, errorResponse)

            // HTTP errors such as a 404 response are only logged here.
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest,
        ): WebResourceResponse? {
            // notify the custom request listeners
            controllerScope?.let { scope ->
                requestListeners?.forEach {
                    // with(it) puts the listener in scope so its onRequest, taking the controller
                    // scope as receiver, can be called; this runs on the WebView's background
                    // thread, not the UI thread.
                    with(it) { scope.onRequest(request) }
                }
            }

            // callback log
            logCollector?.shouldInterceptRequest(request)

            // The default implementation returns null, so the WebView loads every resource itself
            // and listeners only observe.
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest,
        ): Boolean {
            // execute url overriders, the first one that handles the request wins
            val isOverridden = controllerScope?.let { scope ->
                urlOverriders?.any { with(it) { scope.execute(request) } }
            } ?: false

            // any() stops at the first overrider returning true, so with overriders A (false), B
            // (true), C, C never runs; a null scope or list yields false.
            logCollector?.shouldOverrideUrlLoading(request, isOverridden)

            // True stops the WebView from loading the URL; false lets it load normally.
            return isOverridden
        }
    }

    private val _webViewChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            logCollector?.onConsoleMessage(consoleMessage)

            // Returning the default result keeps the WebView's own console handling after logging.
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Progress, from 0 to 100, is forwarded unchanged.
            onWebViewProgressChanged?.invoke(newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            // Don't display the title if it's just url
            val titleStringIfNotUrl = if (title != null && view?.url?.contains(title, true) == true) {
                ""
            } else {
                title.orEmpty()
            }

            // callback the title and title's log
            logCollector?.onReceiveTitle(title.orEmpty())
            onWebViewTitleChanged?.invoke(titleStringIfNotUrl)
        }
    }

    public fun installController(controller: NyWebController) {
        controller.installTo(this)
    }

    init {
        // Added without layout params, so the FrameLayout defaults make the WebView match the
        // parent in both directions.
        addView(webView)
        webView.webViewClient = _webViewClient
        webView.webChromeClient = _webViewChromeClient
        webView.settings.apply {
            // set user agent
            userAgentString = NyWebUserAgent(context = context)
                .getUserAgent(defaultUserAgent = webView.settings.userAgentString)

            // set zoom and scale
            setSupportZoom(false)
            builtInZoomControls = false

            // javascript config
            javaScriptEnabled = true
            domStorageEnabled = true
            // With useWideViewPort the page lays out at its viewport meta width, and overview mode
            // zooms out so that width fits the screen.
            loadWithOverviewMode = true
            useWideViewPort = true
            // Lets scripts call window.open without a user gesture.
            javaScriptCanOpenWindowsAutomatically = true

            // allow passive mixed http/https content (images, media), block active mixed content
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            // reset the text zoom to 100%
            textZoom = WEB_VIEW_TEXT_PERCENT
        }

        // file downloader
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            downloadListenerProvider?.invoke()?.onDownloadStart(
                url = url,
                userAgent = userAgent,
                contentDisposition = contentDisposition,
                mimetype = mimetype,
                contentLength = contentLength,
            )
        }
    }

    internal fun enableGodMod(isEnable: Boolean) {
        // A static switch that affects every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(isEnable)
    }

    internal fun loadUrl(url: String) {
        webView.loadUrl(url)
    }

    internal fun evaluateJavascript(script: String, onResult: (String) -> Unit) {
        // The WebView passes the script's value as a JSON-encoded string.
        webView.evaluateJavascript(script) { result -> onResult.invoke(result) }
    }

    @SuppressLint("JavascriptInterface")
    internal fun addJavascriptInterface(dispatcher: BaseJsiEventDispatcher) {
        // The dispatcher is exposed to page scripts as a global object under dispatcher.name.
        webView.addJavascriptInterface(dispatcher, dispatcher.name)
    }

    internal fun goTop() {
        // Passing null as the callback discards the script's result.
        webView.evaluateJavascript(
            """
            window.scrollTo({
                top: 0,
                left: 0,
                behavior: 'smooth'
            });
            """.trimIndent(),
            null,
        )
    }

    /**
     * Navigates back on the history stack.
     *
     * @return true if the browser has navigated back on the back stack, false otherwise
     */
    internal fun goBack(): Boolean {
        // Returns whether back navigation was possible; goBack runs only in that case.
        return webView.canGoBack().also {
            if (it) webView.goBack()
        }
    }

    internal fun setCustomUserAgent(userAgent: String) {
        // Replaces the user agent built in init.
        webView.settings.userAgentString = userAgent
    }

    internal fun addScrollListener(listener: (x: Int, y: Int) -> Unit) {
        // The WebView holds a single scroll listener, so each call replaces the previous one; old
        // scroll positions are discarded.
        webView.setOnScrollChangeListener { _, x, y, _, _ ->
            listener.invoke(x, y)
        }
    }

    internal fun clearHistory() {
        webView.clearHistory()
    }

    internal fun getUserAgent(): String {
        return webView.settings.userAgentString
    }

    internal fun getCurrentUrl(): String {
        // Returns an empty string when no page is loaded.
        return webView.url.orEmpty()
    }

    internal fun destroy() {
        // The WebView is not removed from this layout, and it must not be used after this call.
        webView.destroy()
    }
}
