/*
 * A click listener that forwards a click to onDebouncedClick only if more than minimumInterval
 * milliseconds of uptime have passed since that same view's previous click.
 */
package com.torlanix.base.utils

import android.os.SystemClock
import android.view.View

abstract class OnDebouncedClickListener(private val minimumInterval: Long) : View.OnClickListener {

    private var lastClickTimes: HashMap<View, Long> = HashMap()

    override fun onClick(v: View) {
        val lastClickTime = lastClickTimes[v]
        val now = SystemClock.uptimeMillis()
        // This is stored even for dropped clicks. With an interval of 500, taps at 0, 300 and 700
        // fire only at 0.
        lastClickTimes[v] = now
        if (lastClickTime == null || now - lastClickTime > minimumInterval) {
            onDebouncedClick(v)
        }
    }

    abstract fun onDebouncedClick(v: View)
}
