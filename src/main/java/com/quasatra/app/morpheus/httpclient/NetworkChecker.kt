package com.quasatra.app.morpheus.httpclient

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Tells the engine's HTTP client whether the device is online; a request made while it is not
 * fails at once with NetworkUnavailableException instead of waiting for a timeout.
 */
class NetworkChecker(private val context: Context) {
    fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
