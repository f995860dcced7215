package com.torlanix.security

/** The device's security state as [RootDetector] found it. */
data class SecureState(
    val isSecure: Boolean,
    val isDeviceCompromised: Boolean,
    val isAdbEnabled: Boolean,
    val isDetectionSkipped: Boolean,
)
