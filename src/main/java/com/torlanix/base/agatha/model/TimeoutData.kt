package com.torlanix.base.agatha.model

/** How long a call or launch has run (seconds) and the thresholds it passed. */
data class TimeoutData(
    val timeoutInSec: Int,
    val thresholdSec: Int,
    val criticalThresholdInSec: Int,
    val isExceededCriticalThreshold: Boolean,
)
