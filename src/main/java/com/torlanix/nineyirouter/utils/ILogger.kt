/*
 * A logging contract with switches for output and stack traces, where each log method's tag
 * defaults to getTag.
 */
package com.torlanix.nineyirouter.utils

interface ILogger {
    fun getTag(): String
    fun setShowLog(isShowLog: Boolean)
    fun setShowStackTrace(isShowStackTrace: Boolean)
    fun error(tag: String = getTag(), message: String?)
    fun info(tag: String = getTag(), message: String?)
    fun warning(tag: String = getTag(), message: String?)
}
