package com.torlanix.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Times something from [start] to [stop] and reports once when it runs past the warning threshold
 * and once more past the critical threshold (both in seconds).
 */
internal abstract class ThresholdMonitor(
    private val scope: CoroutineScope,
    private val warningThreshold: Int,
    private val criticalThreshold: Int,
) {
    private var job: Job? = null

    fun start() {
        job?.cancel()
        job = scope.launch {
            delay(warningThreshold * 1000L)
            onThresholdExceeded(warningThreshold, warningThreshold, criticalThreshold, false)
            delay((criticalThreshold - warningThreshold).coerceAtLeast(0) * 1000L)
            onThresholdExceeded(criticalThreshold, warningThreshold, criticalThreshold, true)
        }
    }

    open fun startIfEnabled() {
        start()
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    abstract fun onThresholdExceeded(
        time: Int,
        warningThreshold: Int,
        criticalThreshold: Int,
        isExceededCriticalThreshold: Boolean
    )
}
