package com.torlanix.web.nywebview.jsireceiver.appinfo

/**
 * The app's version info a web page asks for (GetAppVersion): the app version, the Android SDK
 * level and the web view's user agent; sent back as JSON.
 */
data class AppVersionInfo(
    val appVersion: String,
    val osVersion: String,
    val userAgent: String,
)
