package com.torlanix.base.utils.ui

import android.view.View

/**
 * The elevation of the app's cards.
 */
object TorlaNixElevation {

    @JvmStatic
    fun applyElevation(view: View) {
        Elevation.elevate(view, Elevation.LevelOne)
    }
}
