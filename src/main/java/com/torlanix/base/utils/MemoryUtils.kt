/*
 * Reads the system's low-memory flag through the application context that ApplicationProvider
 * holds.
 */
package com.torlanix.base.utils

import android.app.ActivityManager
import android.content.Context
import com.torlanix.base.provider.application.ApplicationProvider

object MemoryUtils {

    /** Whether the system reports that it is low on memory. */
    @JvmStatic
    fun isLowMemory(): Boolean {
        // Without an ActivityManager the answer is false, not low.
        val manager = ApplicationProvider.getInstance().getContext()
            .getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        return ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }.lowMemory
    }
}
