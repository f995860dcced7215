package com.torlanix.base.agatha.model

/** The device's network and battery state, sent with timeout and image-load reports. */
data class DeviceStatus(
    val isNetworkConnected: Boolean,
    val connectionType: String,
    val appStandbyBucket: Int?,
    val networkRestrictStatus: Int?,
    val batteryLevel: Int?,
    val isBatteryCharging: Boolean?,
)
