package com.torlanix

import android.os.StrictMode
import com.torlanix.base.config.NyConfigV2

/**
 * Turns on StrictMode's thread and VM checks for debug configurations, logging each violation;
 * release configurations run without them.
 */
object NyStrictMode {

    @JvmStatic
    fun enable() {
        if (!NyConfigV2.isDebug) {
            return
        }
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build()
        )
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build()
        )
    }
}
