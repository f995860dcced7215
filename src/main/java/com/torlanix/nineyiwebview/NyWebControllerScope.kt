/*
 * A narrow wrapper that exposes URL loading, JavaScript task execution and history clearing, each
 * passed unchanged to the wrapped controller.
 */
package com.torlanix.nineyiwebview

import com.torlanix.nineyiwebview.core.NyWebController
import com.torlanix.nineyiwebview.core.executor.JsTask

class NyWebControllerScope(
    private val controller: NyWebController
) {
    fun loadUrl(url: String) {
        controller.loadUrl(url)
    }

    fun executeJs(task: JsTask) {
        controller.executeJsExecutor(task)
    }

    fun clearHistory() {
        controller.clearHistory()
    }
}
