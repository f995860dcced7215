/*
 * Builds JsiEventReceiver objects from lambdas and reads eventName and method from a @JsiEvent
 * annotation on the data class T. Each builder reads that annotation once. It then returns an
 * anonymous receiver whose parse and onReceive hand their work to the lambdas it was given. The
 * first builder's onReceive always returns null. The second turns the lambda's result into a
 * String for whoever called process.
 */
@file:JvmName("JsiEventReceiverKt")

package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.Gson
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.util.toJson
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * 建立一個 JsiEventReceiver：
 * - T 可以是任何可用 Gson 解析的 class
 * - parse 預設用 Gson，可自訂
 */
@Suppress("FunctionName")
inline fun <reified T> JsiEventReceiver(
    noinline parse: (String) -> T? = { json ->
        Gson().fromJson(json, T::class.java)
    },
    noinline onReceive: (
        scope: NyWebControllerScope,
        data: T?,
        requestCode: String?
    ) -> Unit
): JsiEventReceiver<T> {
    // 從 class T 上的 @JsiEvent 取出 eventName & method
    val eventAnnotation = T::class.annotations
        .filterIsInstance<JsiEvent>()
        .firstOrNull()

    return object : JsiEventReceiver<T> {
        // If T has no @JsiEvent, eventName and method are both null, so the dispatcher's
        // comparisons against a non-null JsiMethod never match this receiver.
        override val eventName: String? = eventAnnotation?.eventName
        override val method: JsiMethod? = eventAnnotation?.method

        override fun parse(json: String): T? {
            return parse.invoke(json)
        }

        override fun onReceive(scope: NyWebControllerScope, data: T?, requestCode: String?): String? {
            onReceive.invoke(scope, data, requestCode)
            // The lambda returns Unit, so process gives null to its caller for every event.
            return null
        }
    }
}

/**
 * 帶返回值版本：
 * - onReceive 可以回傳 Any?，會轉成 String（必要時轉 JSON）再回給 JS
 */
@Suppress("FunctionName")
inline fun <reified T> JsiEventReceiverWithReturn(
    noinline parse: (String) -> T? = { json ->
        Gson().fromJson(json, T::class.java)
    },
    noinline onReceive: (
        scope: NyWebControllerScope,
        data: T?,
        requestCode: String?
    ) -> Any?
): JsiEventReceiver<T> {
    val eventAnnotation = T::class.annotations
        .filterIsInstance<JsiEvent>()
        .firstOrNull()

    return object : JsiEventReceiver<T> {
        override val eventName: String? = eventAnnotation?.eventName
        override val method: JsiMethod? = eventAnnotation?.method
        override fun parse(json: String): T? {
            return parse.invoke(json)
        }


        override fun onReceive(
            scope: NyWebControllerScope,
            data: T?,
            requestCode: String?
        ): String {
            val returned = onReceive.invoke(scope, data, requestCode)
            // A String result is passed through as it is, without JSON quoting; any other value,
            // null included, goes through toJson.
            return if (returned is String) {
                returned
            } else {
                returned.toJson()
            }
        }
    }
}
