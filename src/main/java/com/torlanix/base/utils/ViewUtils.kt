package com.torlanix.base.utils

import android.app.Activity
import android.content.ContextWrapper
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

    /**
     * The Activity the view's context belongs to (unwrapping context wrappers), or null when it
     * has none.
     */
    @JvmStatic
    fun getActivity(view: View): Activity? {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    /**
     * Sets the listener (null clears it) on every view that the constraint group references.
     */
    @JvmStatic
    fun setGroupClickListener(group: androidx.constraintlayout.widget.Group, listener: View.OnClickListener?) {
        val parent = group.parent as? View ?: return
        group.referencedIds.forEach { id -> parent.findViewById<View>(id)?.setOnClickListener(listener) }
    }
}
