/*
 * Reads the page's vertical scroll offset by evaluating window.scrollY and handing the reply to
 * onResult.
 */
package com.torlanix.nineyiwebview.jstask

import com.torlanix.nineyiwebview.core.executor.JsTask

class WindowsScrollY(onResult: (String?) -> Unit) : JsTask by WindowsScrollYTask(
    script = "window.scrollY",
    callback = onResult,
)
