/*
 * Renders one log entry as display text; the logger appends a newline after each entry.
 */
package com.torlanix.nineyiwebview.core.logger

interface NyWebViewLogStyle {
    fun toStyledLog(log: NyWebViewLog): CharSequence
}
