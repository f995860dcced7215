/*
 * Runs JsTask scripts on a weakly held NyWebView. execute logs the script, then posts
 * evaluateJavascript to the view and passes the result to the task's onResult. Before installTo,
 * or after the view is gone, the script is logged but not run.
 */
package com.torlanix.nineyiwebview.core.executor

import com.torlanix.nineyiwebview.core.logger.NyWebViewLogCollector
import com.torlanix.nineyiwebview.core.ui.NyWebView
import java.lang.ref.WeakReference

class JsExecutor constructor(
    private val logCollector: NyWebViewLogCollector? = null
) {

    private var _webView: WeakReference<NyWebView>? = null

    private fun getWebView(): NyWebView? {
        return _webView?.get()
    }

    fun execute(task: JsTask) {
        logCollector?.onExecuteJsTask(task.script)
        getWebView()?.apply {
            post {
                evaluateJavascript(task.script, task::onResult)
            }
        }
    }

    internal fun installTo(view: NyWebView) {
        _webView = WeakReference(view)
    }
}
