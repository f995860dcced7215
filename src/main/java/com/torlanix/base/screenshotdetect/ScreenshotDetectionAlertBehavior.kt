package com.torlanix.base.screenshotdetect

/** The alert shown when a screenshot is detected. */
interface ScreenshotDetectionAlertBehavior {
    fun isShowing(): Boolean
    fun dismiss()
    fun show()
}
