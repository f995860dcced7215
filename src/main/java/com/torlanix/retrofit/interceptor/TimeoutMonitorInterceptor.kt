/*
 * Watches request latency on monitored screens, by default WelcomePageActivity: when the app's
 * foreground task shows such a page and the request is not an agatha log upload, an
 * ApiTimeoutMonitor is started before proceeding and stopped after the response. The monitor reads
 * the response snapshot through a lambda over a local variable, so it sees null until the response
 * arrives. Thresholds are read once, at construction.
 */
package com.torlanix.retrofit.interceptor

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import com.torlanix.WelcomePageActivity
import com.torlanix.base.config.NyConfigV2
import com.torlanix.monitor.ApiTimeoutMonitor
import com.torlanix.monitor.ResponseBodyWithCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class TimeoutMonitorInterceptor(
    private val context: Context,
    private val monitoredPageNames: List<String> = listOf(
        WelcomePageActivity::class.java.name,
    )
) : Interceptor {

    private val warningThreshold = NyConfigV2.getApiTimeoutConfig().getWarningThreshold()
    private val timeoutThreshold = NyConfigV2.getApiTimeoutConfig().getTimeoutThreshold()
    /**
     * One SupervisorJob scope is shared by every monitor this interceptor starts.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val foregroundTask = findForegroundTask(context)
        val foregroundActivity = foregroundTask?.topActivity

        var body: ResponseBodyWithCode? = null

        val monitor = if (!isAgathaLogRequest(request)
            && foregroundActivity != null
            && monitoredPageNames.contains(foregroundActivity.className)) {

            ApiTimeoutMonitor(
                context,
                pageName = getSimpleClassName(foregroundActivity),
                scope,
                request,
                { body },
                warningThreshold,
                timeoutThreshold
            ).apply {
                start()
            }
        } else {
            null
        }

        val response = chain.proceed(request)
        // The body is peeked, not consumed, so the caller still reads the full response.
        body = response.toBodyWithCode()
        monitor?.stop()

        return response
    }

    private fun Response.toBodyWithCode(): ResponseBodyWithCode {
        return ResponseBodyWithCode(
            peekBody(Long.MAX_VALUE).string(),
            code
        )
    }

    private fun findForegroundTask(context: Context): ActivityManager.RunningTaskInfo? {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans up to MAX_SIZE running tasks and picks the first whose top activity belongs to
        // this app's package.
        return activityManager.getRunningTasks(MAX_SIZE).firstOrNull {
            it.topActivity?.packageName == context.packageName
        }
    }

    private fun getSimpleClassName(componentName: ComponentName): String {
        // For example, com.torlanix.WelcomePageActivity becomes WelcomePageActivity.
        return componentName.className.split(".").last()
    }

    private fun isAgathaLogRequest(request: Request): Boolean {
        // Matched case-insensitively anywhere in the URL.
        return request.url.toString().contains("/agatha/v1/logs", ignoreCase = true)
    }

    companion object {
        private const val MAX_SIZE = 100
    }
}
