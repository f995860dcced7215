/*
 * Logs a launch-timeout event for a page when the inherited ThresholdMonitor reports a crossed
 * threshold. By default its on/off switch and both thresholds come from the launch-timeout section
 * of NyConfigV2, read when the object is built. Unlike the API monitor, it sends only timing data
 * and device status, with no request or response details.
 */
package com.torlanix.monitor

import android.content.Context
import com.torlanix.base.agatha.AppProxyLogger
import com.torlanix.base.agatha.model.TimeoutData
import com.torlanix.base.agatha.utils.DeviceStatusProvider
import com.torlanix.base.config.NyConfigV2
import kotlinx.coroutines.CoroutineScope

internal class LaunchTimeoutMonitor @JvmOverloads constructor(
    private val context: Context,
    private val pageName: String,
    lifecycleScope: CoroutineScope,
    private val isEnable: Boolean = NyConfigV2.launchTimeoutConfig().isEnabled(),
    warningThreshold: Int = NyConfigV2.launchTimeoutConfig().warningThreshold(),
    criticalThreshold: Int = NyConfigV2.launchTimeoutConfig().criticalThreshold(),
) : ThresholdMonitor(lifecycleScope, warningThreshold, criticalThreshold) {

    /**
     * When the feature is disabled, the base start is skipped, so the monitor never runs and
     * nothing is logged.
     */
    override fun startIfEnabled() {
        if (isEnable) {
            super.startIfEnabled()
        }
    }

    override fun onThresholdExceeded(
        time: Int,
        warningThreshold: Int,
        criticalThreshold: Int,
        isExceededCriticalThreshold: Boolean
    ) {
        AppProxyLogger.getInstance(context).logLaunchTimeout(
            pageName = pageName,
            timeoutData = TimeoutData(
                timeoutInSec = time,
                thresholdSec = warningThreshold,
                criticalThresholdInSec = criticalThreshold,
                isExceededCriticalThreshold = isExceededCriticalThreshold
            ),
            deviceStatus = DeviceStatusProvider.getDeviceStatus(context)
        )
    }
}
