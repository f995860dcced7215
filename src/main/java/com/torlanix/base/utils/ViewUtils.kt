package com.torlanix.base.utils

import android.os.SystemClock
import android.view.View

/**
 * View helpers shared by the screens.
 */
object ViewUtils {

    /**
     * Sets a click listener that ignores taps coming within [intervalMs] of the last one it let
     * through, so a quick double tap opens a screen once.
     */
    @JvmStatic
    fun setThrottledClickListener(view: View, intervalMs: Long, listener: View.OnClickListener) {
        var lastClick = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (lastClick == 0L || now - lastClick >= intervalMs) {
                lastClick = now
                listener.onClick(v)
            }
        }
    }
}
