/*
 * Turns WebView client callbacks and JS bridge events into NyWebViewLog entries and hands each to
 * the attached logger. Until setLogger is called, logger is null and every callback does nothing.
 * Events that carry a URL ask the logger's authChecker whether that URL has auth, and record false
 * when there is no checker. The methods keep no state of their own beyond the logger reference, so
 * they can be called in any order.
 */
package com.torlanix.nineyiwebview.core.logger

import android.webkit.ConsoleMessage
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

import com.torlanix.nineyiwebview.core.logger.NyWebViewLog.ConsoleLog
import com.torlanix.nineyiwebview.core.logger.NyWebViewLog.JsTaskCall
import com.torlanix.nineyiwebview.core.logger.NyWebViewLog.JsiCall
import com.torlanix.nineyiwebview.core.logger.NyWebViewLog.LoadUrl
import com.torlanix.nineyiwebview.core.logger.NyWebViewLog.ReceiveTitle
import com.torlanix.nineyiwebview.core.logger.NyWebViewLog.Request
import com.torlanix.nineyiwebview.core.logger.NyWebViewLog.RequestError
import com.torlanix.nineyiwebview.core.logger.NyWebViewLog.WebError
import com.torlanix.nineyiwebview.jsievent.JsiMethod

class NyWebViewLogCollector {
    private var logger: NyWebViewLogger? = null

    internal fun setLogger(webViewLogger: NyWebViewLogger) {
        logger = webViewLogger
    }

    internal fun onReceivedHttpError(request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        // A null request gives the text "null" here, not the empty string that onWebError uses; a
        // null errorResponse likewise records the status code as "null".
        val url = request?.url.toString()
        logger?.log(
            RequestError(
                errorResponse?.statusCode.toString(),
                logger?.authChecker?.hasAuth(url) ?: false,
                url
            )
        )
    }

    internal fun onWebError(request: WebResourceRequest?, error: WebResourceError?) {
        // A null request or URL is recorded as an empty string, and that empty string is also what
        // gets auth-checked.
        val requestUrl = request?.url?.toString() ?: ""
        logger?.log(
            WebError(
                error?.errorCode.toString(),
                error?.description.toString(),
                logger?.authChecker?.hasAuth(requestUrl) ?: false,
                requestUrl
            )
        )
    }

    internal fun onReceiveTitle(title: String) {
        logger?.log(ReceiveTitle(title))
    }

    internal fun onExecuteJsTask(script: String) {
        logger?.log(JsTaskCall(script))
    }

    internal fun onJsiCall(method: JsiMethod, payload: String?) {
        logger?.log(JsiCall(method, payload))
    }

    internal fun onConsoleMessage(consoleMessage: ConsoleMessage?) {
        logger?.log(
            ConsoleLog(
                consoleMessage?.lineNumber() ?: 0,
                consoleMessage?.sourceId() ?: "",
                consoleMessage?.messageLevel().toNyLogLevel(),
                consoleMessage?.message() ?: ""
            )
        )
    }

    /**
     * Only records the load and whether it was intercepted; it returns nothing and decides nothing
     * about loading.
     */
    internal fun shouldOverrideUrlLoading(request: WebResourceRequest?, isIntercepted: Boolean) {
        val url = request?.url.toString()
        logger?.log(
            LoadUrl(
                logger?.authChecker?.hasAuth(url) ?: false,
                isIntercepted,
                url
            )
        )
    }

    internal fun shouldInterceptRequest(request: WebResourceRequest?) {
        val url = request?.url?.toString() ?: ""
        logger?.log(
            Request(
                logger?.authChecker?.hasAuth(url) ?: false,
                url
            )
        )
    }
}
