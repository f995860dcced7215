package com.quasatra.app.androiduicore.presentation.navigation

import androidx.navigation.NavHostController

/**
 * Moves between Design Cloud pages on [navController]; a target that is not one of the engine's
 * pages is handed back to the app.
 */
interface Navigator {
    val navController: NavHostController

    fun navigate(quasaTraPages: Set<String>, info: NavigationInfo?)
}
