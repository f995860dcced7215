package com.torlanix.analytics

import android.util.Log
import com.torlanix.base.config.NyConfigV2

/** Writes a tracker message to the debug log (debug mode only), cut to 500 characters. */
internal fun String.shortLog() {
    if (NyConfigV2.isDebugMode()) {
        Log.d("Analytics", take(500))
    }
}
