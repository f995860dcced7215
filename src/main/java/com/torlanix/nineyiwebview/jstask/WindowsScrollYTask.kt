/*
 * Runs the given script unchanged and passes its reply, decoded by Gson, to the callback.
 */
package com.torlanix.nineyiwebview.jstask

import com.google.gson.Gson
import com.torlanix.nineyiwebview.core.executor.JsTask
import com.torlanix.nineyiwebview.core.util.ifNullStringToNull

class WindowsScrollYTask(
    override val script: String,
    private val callback: (String?) -> Unit,
) : JsTask {
    override fun onResult(result: String?) {
        // Gson decodes the reply as a JSON string value; a null reply, or one ifNullStringToNull
        // maps to null, gives null.
        callback.invoke(result?.ifNullStringToNull()?.let { Gson().fromJson(it, String::class.java) })
    }
}
