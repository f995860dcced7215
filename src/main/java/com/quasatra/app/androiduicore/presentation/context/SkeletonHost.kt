package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds whether the page's loading skeleton is showing; it shows until content or an error page
 * dismisses it.
 */
class SkeletonHost {
    var isShowing by mutableStateOf(true)
        private set

    fun dismiss() {
        if (isShowing) isShowing = false
    }
}

val LocalSkeletonHost = staticCompositionLocalOf { SkeletonHost() }
