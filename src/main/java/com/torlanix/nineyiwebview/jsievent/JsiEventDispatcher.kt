/*
 * Exposes methods that page JavaScript can call through the WebView bridge. Each method tags the
 * raw string payload with a JsiMethod and hands it to the inherited receiver processing. Only
 * getAppInfo returns a value to the script.
 */
package com.torlanix.nineyiwebview.jsievent

import android.webkit.JavascriptInterface
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.executor.JsExecutor
import com.torlanix.nineyiwebview.core.logger.NyWebViewLogCollector
import com.torlanix.nineyiwebview.core.receiver.BaseJsiEventDispatcher

class JsiEventDispatcher(
    controllerScope: NyWebControllerScope,
    executor: JsExecutor,
    logCollector: NyWebViewLogCollector? = null
) : BaseJsiEventDispatcher(controllerScope, executor, logCollector) {

    /**
     * Without this annotation, the WebView does not expose the method to JavaScript on API 17 and
     * later.
     */
    @JavascriptInterface
    fun getAppInfo(payload: String?): String? {
        return processReceiversWithReturn(JsiMethod.AppInfo, payload)
    }

    @JavascriptInterface
    fun payment(payload: String?) {
        processReceivers(JsiMethod.Payment, payload)
    }

    @JavascriptInterface
    fun sendTracking(payload: String?) {
        processReceivers(JsiMethod.Tracking, payload)
    }

    @JavascriptInterface
    fun setApp(payload: String?) {
        processReceivers(JsiMethod.SetApp, payload)
    }

    @JavascriptInterface
    fun triggerApp(payload: String?) {
        processReceivers(JsiMethod.TriggerApp, payload)
    }
}
