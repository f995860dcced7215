/*
 * Maps the platform console message level onto ConsoleMessageLevel one to one; any other value,
 * including null, falls back to LOG, so a level is always returned.
 */
@file:JvmName("NyWebViewLogKt")

package com.torlanix.nineyiwebview.core.logger

import android.webkit.ConsoleMessage

internal fun ConsoleMessage.MessageLevel?.toNyLogLevel(): ConsoleMessageLevel = when (this) {
    ConsoleMessage.MessageLevel.TIP -> ConsoleMessageLevel.TIP
    ConsoleMessage.MessageLevel.LOG -> ConsoleMessageLevel.LOG
    ConsoleMessage.MessageLevel.WARNING -> ConsoleMessageLevel.WARNING
    ConsoleMessage.MessageLevel.ERROR -> ConsoleMessageLevel.ERROR
    ConsoleMessage.MessageLevel.DEBUG -> ConsoleMessageLevel.DEBUG
    else -> ConsoleMessageLevel.LOG
}
