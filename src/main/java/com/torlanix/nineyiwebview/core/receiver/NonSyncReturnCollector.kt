/*
 * Carries a request's executor and requestCode so that a receiver can later send its result to the
 * web side as a JsiNonSyncReturnTask.
 */
package com.torlanix.nineyiwebview.core.receiver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.nineyiwebview.core.executor.JsExecutor
import com.torlanix.nineyiwebview.core.util.toJsonElement

class NonSyncReturnCollector<R>(
    private val executor: JsExecutor?,
    private val requestCode: String?,
) {
    fun emit(result: R?) {
        // A null result is sent as an empty JSON object.
        val json = result?.toJsonElement() ?: JsonObject()
        requestCode?.let { code -> executor?.execute(JsiNonSyncReturnTask(code, json)) }
        // No requestCode or executor: the result is dropped.
    }
}
