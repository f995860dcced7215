package com.quasatra.app.morpheus

import android.os.Build

/** The platform the engine runs on. */
class Platform {
    val name: String = "Android ${Build.VERSION.SDK_INT}"

    /** The engine is built as a release library. */
    val isDebugBuild: Boolean = false
}

fun getPlatform(): Platform = Platform()
