/*
 * Logs an API timeout event when the inherited ThresholdMonitor reports that a monitored request
 * has crossed its warning or critical time. At that moment it calls the supplied callback to read
 * whatever response code and body exist, and pairs them with the request's URL and method. The
 * thresholds and elapsed time go into TimeoutData, and the device status is sent along with it.
 */
package com.torlanix.monitor

import android.content.Context
import com.torlanix.base.agatha.AppProxyLogger
import com.torlanix.base.agatha.model.HttpResponseData
import com.torlanix.base.agatha.model.TimeoutData
import com.torlanix.base.agatha.utils.DeviceStatusProvider
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request

internal class ApiTimeoutMonitor(
    private val context: Context,
    private val pageName: String,
    lifecycleScope: CoroutineScope,
    private val request: Request,
    private val getResponseBodyWithCode: () -> ResponseBodyWithCode?,
    warningThreshold: Int,
    criticalThreshold: Int
) : ThresholdMonitor(lifecycleScope, warningThreshold, criticalThreshold) {

    override fun onThresholdExceeded(
        time: Int,
        warningThreshold: Int,
        criticalThreshold: Int,
        isExceededCriticalThreshold: Boolean
    ) {
        // The response is read only when the threshold is crossed, not at construction, so it
        // reflects the request's state at that time.
        val responseData = buildResponseData()
        AppProxyLogger.getInstance(context = context).logApiTimeout(
            pageName = pageName,
            timeoutData = TimeoutData(
                timeoutInSec = time,
                thresholdSec = warningThreshold,
                criticalThresholdInSec = criticalThreshold,
                isExceededCriticalThreshold = isExceededCriticalThreshold
            ),
            httpResponseData = responseData,
            deviceStatus = DeviceStatusProvider.getDeviceStatus(context = context)
        )
    }

    fun buildResponseData(): HttpResponseData {
        // The callback may return null when no response exists yet. In that case the fallback
        // record carries only the URL and method, with no code or body.
        return getResponseBodyWithCode()?.run {
            HttpResponseData(
                url = request.url.toString(),
                method = request.method,
                responseCode = this.code,
                responseBody = this.body
            )
        } ?: HttpResponseData(
            url = request.url.toString(),
            method = request.method
        )
    }
}
