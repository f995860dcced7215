package com.torlanix.base.screenshotdetect

/**
 * Told by ScreenshotDetector when the user takes a screenshot.
 */
fun interface DetectListener {
    fun onDetected()
}
