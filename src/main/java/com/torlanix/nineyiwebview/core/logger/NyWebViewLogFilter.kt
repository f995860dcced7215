/*
 * Decides whether a log entry is kept; the logger requires every filter to accept it.
 */
package com.torlanix.nineyiwebview.core.logger

interface NyWebViewLogFilter {
    fun filter(log: NyWebViewLog): Boolean
}
