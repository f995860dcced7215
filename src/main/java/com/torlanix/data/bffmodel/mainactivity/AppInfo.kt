package com.torlanix.data.bffmodel.mainactivity

/**
 * The app's store listing as the shop server gives it: the package to send users to and whether
 * the app is distributed outside Google Play.
 */
data class AppInfo(
    val packageName: String,
    val isNonGooglePlay: Boolean,
)
