/*
 * Sends error, info and warning messages to Android's Log under the given tag, but only after
 * setShowLog(true); setShowStackTrace(true) also appends a stack frame's class, method and line.
 */
package com.torlanix.nineyirouter.utils

import android.util.Log

/**
 * Logs to logcat once [setShowLog] is on; stack traces are added when [setShowStackTrace] is on.
 */
class DefaultLogger(private val defaultTag: String = "NyRouter") : ILogger {
    private var isShowLog = false
    private var isShowStackTrace = false

    override fun getTag(): String = defaultTag

    override fun setShowLog(isShowLog: Boolean) {
        this.isShowLog = isShowLog
    }

    override fun setShowStackTrace(isShowStackTrace: Boolean) {
        this.isShowStackTrace = isShowStackTrace
    }

    override fun error(tag: String, message: String?) {
        if (isShowLog) Log.e(tag, decorate(message))
    }

    override fun info(tag: String, message: String?) {
        if (isShowLog) Log.i(tag, decorate(message))
    }

    override fun warning(tag: String, message: String?) {
        if (isShowLog) Log.w(tag, decorate(message))
    }

    private fun decorate(message: String?): String {
        // A null message becomes an empty string in both branches.
        if (!isShowStackTrace) return message.orEmpty()
        // Takes the fifth frame of the current thread's stack; on a shallower stack getOrNull
        // gives null, and the suffix then prints null for each part.
        val trace = Thread.currentThread().stackTrace.getOrNull(4)
        return "${message.orEmpty()}  [${trace?.className}.${trace?.methodName}(${trace?.lineNumber})]"
    }
}
