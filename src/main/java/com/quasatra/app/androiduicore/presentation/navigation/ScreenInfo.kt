/*
 * Read-only screen details: a required URL plus an optional title and description.
 */
package com.quasatra.app.androiduicore.presentation.navigation

interface ScreenInfo {
    val url : String
    val title : String?
    val description : String?
}
