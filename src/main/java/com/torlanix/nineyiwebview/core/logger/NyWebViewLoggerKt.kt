@file:JvmName("NyWebViewLoggerKt")

package com.torlanix.nineyiwebview.core.logger

/**
 * Upper bound on queued log entries; past it the oldest entry is dropped.
 */
internal const val LOG_MAX_LINE = 50
