/*
 * Keeps a weak reference to one NyWebView and forwards navigation and settings calls to it. When
 * no view is installed, or the view has been collected, these calls do nothing or return a
 * default. Receivers, URL overriders, request listeners and error listeners are collected here,
 * and installTo passes them to the view together with the log collector and a download listener
 * provider. The view's title, progress and URL callbacks are pushed into LiveData for observers.
 * Script calls go through a JsExecutor that installTo binds to the same view.
 */
package com.torlanix.nineyiwebview.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.nineyiwebview.NyDownloadListener
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.error.OnWebErrorListener
import com.torlanix.nineyiwebview.core.executor.JsExecutor
import com.torlanix.nineyiwebview.core.executor.JsTask
import com.torlanix.nineyiwebview.core.logger.NyWebViewLogCollector
import com.torlanix.nineyiwebview.core.logger.NyWebViewLogger
import com.torlanix.nineyiwebview.core.receiver.BaseJsiEventDispatcher
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.core.request.OnWebRequestListener
import com.torlanix.nineyiwebview.core.ui.NyWebView
import com.torlanix.nineyiwebview.core.urloverrider.UrlOverrider
import com.torlanix.nineyiwebview.jsievent.JsiEventDispatcher
import java.lang.ref.WeakReference

/**
 * NyWebController
 * 將 webView 註冊給這個 Controller 記錄該變數以進行後續操作
 */
class NyWebController {

    /**
     * Weak, so the controller does not keep the view alive; it stays null until installTo runs.
     */
    private var _webView: WeakReference<NyWebView>? = null

    private val _logger = NyWebViewLogger()
    val logger: NyWebViewLogger
        get() = _logger

    /**
     * Built around this controller's logger and shared with the executor, the dispatcher and the
     * installed view, so their logs all reach `logger`.
     */
    private val logCollector = NyWebViewLogCollector().apply {
        setLogger(_logger)
    }

    private val jsExecutor = JsExecutor(logCollector)

    /**
     * Exposed to the page through addJavascriptInterface in installTo; receivers added through
     * this controller are registered on it.
     */
    private val eventDispatcher: BaseJsiEventDispatcher = JsiEventDispatcher(
        controllerScope = NyWebControllerScope(this),
        executor = jsExecutor,
        logCollector = logCollector
    )

    /**
     * The view reads this through the property reference set in installTo, so a listener set after
     * install is still seen when the view reads it.
     */
    internal var downloadListener: NyDownloadListener? = null

    private val urlOverriders: MutableList<UrlOverrider> = mutableListOf()

    private val requestListeners: MutableList<OnWebRequestListener> = mutableListOf()

    private val onErrorListeners: MutableList<OnWebErrorListener> = mutableListOf()

    private fun getWebView(): NyWebView? {
        return _webView?.get()
    }

    private val _webViewTitle = MutableLiveData<String>()
    val webViewTitle: LiveData<String> = _webViewTitle

    private val _webViewProgress = MutableLiveData<Int>()
    val webViewProgress: LiveData<Int> = _webViewProgress

    /**
     * Starts as an empty string, while title and progress hold no value until the view reports
     * one.
     */
    private val _webViewUrl = MutableLiveData<String>("")
    val webViewUrl: LiveData<String> = _webViewUrl

    fun addJsiEventReceiver(receiver: JsiEventReceiver<*>) {
        eventDispatcher.addJsiEventReceiver(receiver)
    }

    fun addJsiEventReceivers(receivers: List<JsiEventReceiver<*>>) {
        receivers.forEach { receiver -> eventDispatcher.addJsiEventReceiver(receiver) }
    }

    fun addUrlOverrider(urlOverrider: UrlOverrider) {
        urlOverriders.add(urlOverrider)
    }

    fun addWebErrorListener(listener: OnWebErrorListener) {
        onErrorListeners.add(listener)
    }

    fun addWebRequestListener(listener: OnWebRequestListener) {
        requestListeners.add(listener)
    }

    /**
     * Goes straight to the current view, so with no view installed the listener is not kept
     * anywhere.
     */
    fun addWebScrollListener(listener: (newScrollY: Int, oldScrollY: Int) -> Unit) {
        getWebView()?.addScrollListener(listener)
    }

    fun clearHistory() {
        getWebView()?.clearHistory()
    }

    fun destroy() {
        getWebView()?.destroy()
    }

    fun enableGodMod(isEnable: Boolean) {
        getWebView()?.enableGodMod(isEnable)
    }

    fun executeJsExecutor(task: JsTask) {
        jsExecutor.execute(task)
    }

    /**
     * Returns an empty string when there is no view.
     */
    fun getCurrentUrl(): String {
        return getWebView()?.getCurrentUrl() ?: ""
    }

    fun getUserAgent(): String? {
        return getWebView()?.getUserAgent()
    }

    /**
     * Returns false when there is no view.
     */
    fun goBack(): Boolean {
        return getWebView()?.goBack() ?: false
    }

    fun goTop() {
        getWebView()?.goTop()
    }

    /**
     * The weak reference is set first so that getWebView inside apply returns this view; the
     * executor is bound to the same view.
     */
    internal fun installTo(view: NyWebView) {
        _webView = WeakReference(view)
        jsExecutor.installTo(view)
        getWebView()?.apply {
            addJavascriptInterface(eventDispatcher)
            this.onWebErrorListeners = this@NyWebController.onErrorListeners
            this.requestListeners = this@NyWebController.requestListeners
            this.urlOverriders = this@NyWebController.urlOverriders
            // A new scope over this controller, separate from the one handed to the dispatcher.
            this.controllerScope = NyWebControllerScope(this@NyWebController)
            // These lambdas use LiveData's value setter, which LiveData only allows on the main
            // thread.
            this.onWebViewTitleChanged = { title: String -> _webViewTitle.value = title }
            this.onWebViewProgressChanged = { progress: Int ->
                _webViewProgress.value = progress
            }
            // A null URL is stored as "".
            this.onWebViewUrlChanged = { url: String? -> _webViewUrl.value = url ?: "" }
            this.logCollector = this@NyWebController.logCollector
            // A bound property reference, so each call reads the current downloadListener value.
            this.downloadListenerProvider = this@NyWebController::downloadListener
        }
    }

    fun loadUrl(url: String) {
        getWebView()?.loadUrl(url)
    }

    fun refresh() {
        // Reloads by loading getCurrentUrl again; with no view nothing happens.
        getWebView()?.loadUrl(getCurrentUrl())
    }

    fun setCustomUserAgent(userAgent: String) {
        getWebView()?.setCustomUserAgent(userAgent)
    }

    fun setupDownloadListener(listener: NyDownloadListener) {
        downloadListener = listener
    }
}
