/*
 * Serializable navigation destination holding the full target URL and its path.
 */
package com.quasatra.app.androiduicore.presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class NavRoute(
    val url: String,
    val path : String
)
