package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.staticCompositionLocalOf
import com.quasatra.app.androiduicore.presentation.navigation.NavigationInfo
import com.quasatra.app.androiduicore.presentation.navigation.Navigator

/**
 * How a view of the engine asks to go somewhere: through the screen's [navigator], which opens
 * the engine's own [quasaTraPages] itself and hands any other target back to the app.
 */
class NavigationContext(
    private val navigator: Navigator? = null,
    private val quasaTraPages: Set<String> = emptySet(),
) {
    fun navigate(info: NavigationInfo) {
        navigator?.navigate(quasaTraPages, info)
    }
}

/** The navigation of the enclosing screen; outside one, navigating does nothing. */
val LocalNavigationContext = staticCompositionLocalOf { NavigationContext() }
