package com.torlanix.base.helper

import android.app.Activity

/**
 * Sets the screen brightness of one activity's window (the barcode dialogs raise it so scanners
 * read the code): 0..1 is a fixed level, -1 hands the brightness back to the system setting.
 */
class BrightnessHelper(private val activity: Activity) {

    fun setBrightness(brightness: Float) {
        val window = activity.window ?: return
        val params = window.attributes
        params.screenBrightness = brightness
        window.attributes = params
    }
}
