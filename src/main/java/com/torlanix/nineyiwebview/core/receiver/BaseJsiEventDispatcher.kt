package com.torlanix.nineyiwebview.core.receiver

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.executor.JsExecutor
import com.torlanix.nineyiwebview.core.logger.NyWebViewLogCollector
import com.torlanix.nineyiwebview.core.util.toJson
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * Exposed to JavaScript under this name, so page scripts must call window.android.onJsiResult and
 * the like; renaming it breaks every page.
 */
private const val JSI_FUNCTION_NAME = "android"

/**
 * Base dispatcher that handles JSI bridge events from JavaScript.
 *
 * It registers as a JavascriptInterface and routes incoming events
 * to the corresponding [JsiEventReceiver]s based on method type
 * and event name.
 */
open class BaseJsiEventDispatcher(
    private val controllerScope: NyWebControllerScope,
    private val executor: JsExecutor,
    private val logCollector: NyWebViewLogCollector? = null
) {
    // JavaScript interface name
    val name = JSI_FUNCTION_NAME

    /**
     * Receivers are kept in registration order and never removed; adding the same receiver twice
     * makes it run twice on each matching event.
     */
    private val list = mutableListOf<JsiEventReceiver<*>>()

    /**
     * Parses the JSON payload of an onJsiResult call.
     */
    private fun parseOnJsiResultPayload(payload: String?): OnJsiResultPayload {
        // An empty or blank result still reaches every OnJsiResult receiver, with null data and a
        // null request code.
        return if (payload.isNullOrBlank()) {
            OnJsiResultPayload(data = null, requestCode = null)
        } else {
            Gson().fromJson(payload, OnJsiResultPayload::class.java)
                ?: OnJsiResultPayload(data = null, requestCode = null)
        }
    }

    /**
     * Parses a JSI event payload JSON into [JsiEventPayload].
     * Returns a default payload if the input is null or blank, or if Gson yields null.
     */
    private fun parsePayload(payload: String?): JsiEventPayload {
        // A missing payload yields an empty event type, so only receivers whose eventName is an
        // empty string will match it.
        return if (payload.isNullOrBlank()) {
            JsiEventPayload(eventType = "", data = null, requestCode = null)
        } else {
            Gson().fromJson(payload, JsiEventPayload::class.java)
                ?: JsiEventPayload(eventType = "", data = null, requestCode = null)
        }
    }

    private fun JsonObject.toJsonString(): String = toJson()

    /**
     * Registers a [JsiEventReceiver] to be invoked when matching JSI events occur.
     *
     * @param receiver The receiver to add.
     */
    fun addJsiEventReceiver(receiver: JsiEventReceiver<*>) {
        list.add(receiver)
    }

    /**
     * Bridge method called from JavaScript to deliver results.
     *
     * @param payload JSON string containing the response data from JavaScript.
     */
    @JavascriptInterface
    fun onJsiResult(payload: String) {
        logCollector?.onJsiCall(JsiMethod.OnJsiResult, payload)
        val onJsiResultPayload = parseOnJsiResultPayload(payload)

        // Results are matched on method only, not on event name; every OnJsiResult receiver sees
        // every result and must check requestCode itself.
        list.filter { it.method == JsiMethod.OnJsiResult }.forEach { receiver ->
            receiver.process(
                scope = controllerScope,
                json = onJsiResultPayload.data?.toJsonString(),
                requestCode = onJsiResultPayload.requestCode
            )
        }
    }

    /**
     * Dispatches a JSI event to all matching receivers.
     *
     * @param targetMethod The [JsiMethod] that identifies which JSI call was made.
     * @param payload The JSON string containing event type and data from JavaScript.
     */
    fun processReceivers(targetMethod: JsiMethod, payload: String?) {
        logCollector?.onJsiCall(targetMethod, payload)
        val eventPayload = parsePayload(payload)

        // Each receiver gets the executor before matching, so even non-matching receivers are
        // injected on every call.
        list.forEach {
            it.injectJsTaskExecutor(executor)
            // Receivers with a null method or eventName never match, since the target method and
            // parsed event type are compared by equality.
            if (it.method == targetMethod && it.eventName == eventPayload.eventType) {
                it.process(
                    scope = controllerScope,
                    json = eventPayload.data?.toJsonString(),
                    requestCode = eventPayload.requestCode
                )
            }
        }
    }

    /**
     * Dispatches a JSI event to the first matching receiver and returns its result synchronously.
     *
     * @return The return value string, or null if no matching receiver found.
     */
    fun processReceiversWithReturn(targetMethod: JsiMethod, payload: String? = null): String? {
        logCollector?.onJsiCall(targetMethod, payload)
        val eventPayload = parsePayload(payload)

        // Only the first match in registration order runs and supplies the return value; later
        // matches for the same event are skipped.
        for (receiver in list) {
            if (receiver.method == targetMethod && receiver.eventName == eventPayload.eventType) {
                receiver.injectJsTaskExecutor(executor)
                return receiver.process(
                    scope = controllerScope,
                    json = eventPayload.data?.toJsonString(),
                    requestCode = eventPayload.requestCode
                )
            }
        }
        // Null also comes back when the matching receiver itself returns null, so callers cannot
        // tell the two cases apart.
        return null
    }
}
