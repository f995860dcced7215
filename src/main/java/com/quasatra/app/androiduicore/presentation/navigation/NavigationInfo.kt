package com.quasatra.app.androiduicore.presentation.navigation

/**
 * Where a page asks to go: the target URL, which may be absent.
 */
data class NavigationInfo(
    val uri: String?
)
