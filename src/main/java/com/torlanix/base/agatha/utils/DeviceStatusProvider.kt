/*
 * Collects the current network, standby and battery state into a DeviceStatus from the system
 * services. Any service that is missing leaves its fields null or false instead of failing.
 */
package com.torlanix.base.agatha.utils

import android.app.usage.UsageStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import com.torlanix.base.agatha.model.DeviceStatus

/** Reads the device's current network and battery state for the logger. */
object DeviceStatusProvider {

    fun getDeviceStatus(context: Context): DeviceStatus {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val capabilities = connectivity?.let { it.getNetworkCapabilities(it.activeNetwork) }
        val battery = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        // App standby buckets exist only from Android P, so older devices report null.
        val standbyBucket = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (context.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager)?.appStandbyBucket
        } else {
            null
        }
        // isNetworkConnected is true only when the active network reports internet capability.
        // With no active network it is false and the type is "none".
        return DeviceStatus(
            isNetworkConnected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true,
            connectionType = connectionType(capabilities),
            appStandbyBucket = standbyBucket,
            networkRestrictStatus = connectivity?.restrictBackgroundStatus,
            batteryLevel = battery?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY),
            isBatteryCharging = battery?.isCharging,
        )
    }

    /**
     * Transports are checked in this order, so a network that has both Wi-Fi and cellular is
     * reported as "wifi".
     */
    private fun connectionType(capabilities: NetworkCapabilities?): String = when {
        capabilities == null -> "none"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
        else -> "other"
    }
}
