package com.torlanix.nineyiwebview.core.receiver

import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.executor.JsExecutor
import com.torlanix.nineyiwebview.jsievent.JsiMethod

/**
 * JSI 事件接收器
 */
interface JsiEventReceiver<T> {
    /**
     * 對應 payload 的 eventType
     */
    val eventName: String?

    /**
     * 對應的 JsiMethod
     */
    val method: JsiMethod?

    /**
     * 解析傳入的 JSON 成 T
     */
    fun parse(json: String): T?

    /**
     * 實際收到訊息後要執行的動作
     */
    fun onReceive(
        scope: NyWebControllerScope,
        data: T?,
        requestCode: String?
    ): String?

    /**
     * 注入可執行 JS 的 executor
     */
    fun injectJsTaskExecutor(executor: JsExecutor) {
        // do nothing
    }

    /**
     * 流程:
     * 1. parse(json) 轉成 T
     * 2. onReceive(scope, t, requestCode)
     */
    fun process(
        scope: NyWebControllerScope,
        json: String?,
        requestCode: String?
    ): String? {
        // Blank JSON skips parse entirely, so parse never sees an empty string and onReceive gets
        // null data.
        return if (json.isNullOrBlank()) {
            onReceive(scope, null, requestCode)
        } else {
            // A null from parse also reaches onReceive as null data, indistinguishable from a
            // missing payload.
            onReceive(scope, parse(json), requestCode)
        }
    }
}
