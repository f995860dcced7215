/*
 * A script to run, plus an optional callback for its result.
 */
package com.torlanix.nineyiwebview.core.executor

interface JsTask {
    val script: String
    fun onResult(result: String?) {}
}
