/*
 * Receives JSON strings from the web page through a JavaScript bridge and parses them into
 * JsiEventPayload objects. Both bridge methods hand each parsed payload to the one registered
 * listener first. sendTracking then parses the payload's data as a page view, an order
 * cancellation or a refund and reports it to the AnalyticsManager singleton. Parsing failures
 * become null, so malformed messages are dropped silently.
 */
package com.torlanix.web.jsInterface

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlanix.analytics.AnalyticsManager
import com.torlanix.nineyiwebview.core.receiver.JsiEventPayload
import com.torlanix.web.WebViewWithControlsFragment
import com.torlanix.web.nywebview.jsireceiver.track.CancelOrderEventData
import com.torlanix.web.nywebview.jsireceiver.track.PageViewEventData
import com.torlanix.web.nywebview.jsireceiver.track.RefundEventData

class CommonJsInterface(private val webView: WebViewWithControlsFragment) {

    /**
     * Only one listener is kept, and a later setPayloadListener call replaces the earlier one.
     * WebView calls bridge methods on its own background thread, so the listener runs there rather
     * than on the main thread.
     */
    private var payloadListener: ((JsiEventPayload) -> Unit)? = null

    fun getAnalyticsManager(): AnalyticsManager {
        return AnalyticsManager.getInstance()
    }

    fun <T> parseJsonObject(clazz: Class<T>, jsonObject: JsonObject?): T? {
        if (jsonObject == null) return null
        return try {
            Gson().fromJson(jsonObject, clazz)
        } catch (ex: Exception) {
            null
        }
    }

    fun <T> parseJsonString(clazz: Class<T>, jsonString: String?): T? {
        var parsedEvent: T? = null

        try {
            // Null or empty input skips Gson and returns null, and any parse exception gives null
            // too.
            if (!jsonString.isNullOrEmpty()) {
                parsedEvent = Gson().fromJson(jsonString, clazz)
            }
        } catch (ex: Exception) {
            // 解析失敗時回傳 null
        }

        return parsedEvent
    }

    fun setPayloadListener(listener: (JsiEventPayload) -> Unit) {
        payloadListener = listener
    }

    @JavascriptInterface
    fun sendTracking(payLoadString: String) {
        val payload = parseJsonString(JsiEventPayload::class.java, payLoadString) ?: return

        payloadListener?.invoke(payload)
        // The listener has already seen the payload, so a null eventType stops only the analytics
        // part. Unknown event types are ignored.
        when (payload.eventType ?: return) {
            "PageViewed" -> {
                payload.data?.let { data ->
                    parseJsonObject(PageViewEventData::class.java, data)?.let {
                        // A missing isPopupView is reported as not a dialog.
                        getAnalyticsManager().trackScreen(
                            type = it.viewType,
                            title = it.viewTitle,
                            id = it.viewId,
                            isDialog = it.isPopupView ?: false,
                            from = it.viewFrom,
                        )
                    }
                }
            }

            "CancelOrder" -> {
                payload.data?.let { data ->
                    parseJsonObject(CancelOrderEventData::class.java, data)?.let {
                        getAnalyticsManager().trackCancelOrder(it)
                    }
                }
            }

            "Refund" -> {
                payload.data?.let { data ->
                    parseJsonObject(RefundEventData::class.java, data)?.let {
                        getAnalyticsManager().trackRefund(it)
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun triggerApp(payLoadString: String?) {
        val payload = parseJsonString(JsiEventPayload::class.java, payLoadString) ?: return
        payloadListener?.invoke(payload)
    }

    companion object
}
