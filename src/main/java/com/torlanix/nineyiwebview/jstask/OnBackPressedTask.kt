/*
 * Script text comes from generateJsScript with the method name and payload, and onResult parses
 * the page's reply into a BackPressedResult for the callback.
 */
package com.torlanix.nineyiwebview.jstask

import com.google.gson.Gson
import com.torlanix.nineyiwebview.core.executor.JsTask
import com.torlanix.nineyiwebview.core.executor.JsTaskPayload
import com.torlanix.nineyiwebview.core.executor.generateJsScript
import com.torlanix.nineyiwebview.core.util.ifNullStringToNull

class OnBackPressedTask(
    private val methodName: String,
    private val payload: JsTaskPayload,
    private val callback: (BackPressedResult?) -> Unit,
) : JsTask {
    override val script: String
        get() = generateJsScript(methodName, payload)

    override fun onResult(result: String?) {
        callback.invoke(
            result?.ifNullStringToNull()?.let {
                Gson().fromJson(
                    it,
                    BackPressedResult::class.java,
                )
            },
        )
    }
}
