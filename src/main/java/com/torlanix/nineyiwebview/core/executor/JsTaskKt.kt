/*
 * Builds JsTask objects. JsTask and JsTaskNoReturn call a named JS method with a payload turned
 * into JSON, while RawJsTask runs a given script. A result goes through ifNullStringToNull and
 * then parseResult, which is Gson by default, before onResult.
 */
@file:JvmName("JsTaskKt")

package com.torlanix.nineyiwebview.core.executor

import com.google.gson.Gson
import com.torlanix.nineyiwebview.core.util.ifNullStringToNull
import com.torlanix.nineyiwebview.core.util.toJson

inline fun <reified T> JsTask(
    methodName: String,
    payload: JsTaskPayload,
    noinline parseResult: (json: String) -> T = { json -> Gson().fromJson(json, T::class.java) },
    noinline onResult: (result: T?) -> Unit = {}
) = object : JsTask {
    // A getter, so the script is rebuilt from the payload on each read.
    override val script: String
        get() = generateJsScript(methodName, payload)

    override fun onResult(result: String?) {
        // If result is null, or ifNullStringToNull returns null, parsing is skipped and onResult
        // gets null.
        val parsedResult = result?.ifNullStringToNull()?.let { parseResult(it) }
        onResult(parsedResult)
    }
}

fun JsTaskNoReturn(
    methodName: String,
    payload: JsTaskPayload
) = object : JsTask {
    override val script: String
        get() = generateJsScript(methodName, payload)

    override fun onResult(result: String?) {
        super.onResult(result)
    }
}

inline fun <reified T> RawJsTask(
    script: String,
    noinline parseResult: (json: String) -> T = { json -> Gson().fromJson(json, T::class.java) },
    noinline onResult: (result: T?) -> Unit = {}
) = object : JsTask {
    override val script: String = script

    override fun onResult(result: String?) {
        val parsedResult = result?.ifNullStringToNull()?.let { parseResult(it) }
        onResult(parsedResult)
    }
}

fun generateJsScript(methodName: String, payload: Any): String {
    // Escape the JSON so it stays intact inside the single-quoted JS string literal
    val json = payload.toJson().replace("\\", "\\\\").replace("'", "\\'")
    val parameters = StringBuilder().apply {
        append("(")
        append("'$json'")
        append(")")
    }
    // Example: with methodName "f" and toJson giving {"a":"it's"}, the result is javascript:try {
    // f('{"a":"it\'s"}') } catch (e) {}, and any error thrown by the page is swallowed.
    val jsString = "javascript:try { $methodName$parameters } catch (e) {}"
    return jsString.toString()
}
