/*
 * Declares the logging calls that app code makes for Agatha events and holds one process-wide
 * instance of them. getInstance chooses the implementation on its first call and caches it, and
 * later calls return the cached one and ignore both arguments.
 */
package com.torlanix.base.agatha

import android.content.Context
import com.torlanix.base.agatha.model.DeviceStatus
import com.torlanix.base.agatha.model.HttpResponseData
import com.torlanix.base.agatha.model.TimeoutData
import com.torlanix.base.config.NyConfigV2
import com.torlanix.core.model.AgathaEventData

interface AppProxyLogger {

    fun setUserId(userId: String)

    fun logLaunchTimeout(pageName: String, timeoutData: TimeoutData, deviceStatus: DeviceStatus)

    fun logWebLogin(url: String, from: String?, previousUrl: String?)

    fun logShoppingCartWebviewError(logs: List<AgathaEventData>)

    fun logOldCartTracking(logs: List<AgathaEventData>)

    fun scheduleUpload()

    fun logGaPurchase(transactionId: String, sendBy: String)

    /**
     * Only url and clearTextSource are required; the other details default to null.
     */
    fun logClearText(
        url: String,
        clearTextSource: String,
        viewTitle: String? = null,
        viewFrom: String? = null,
        urlHistory: List<String>? = null,
        previousRedirectUrl: String? = null,
    )

    fun logApiTimeout(
        pageName: String,
        timeoutData: TimeoutData,
        httpResponseData: HttpResponseData,
        deviceStatus: DeviceStatus,
    )

    fun logApiError(
        url: String,
        method: String,
        responseStatus: Int,
        responseBody: String,
        errorCode: String,
    )

    fun logDcReportError(logData: List<AgathaEventData>)

    fun logDcInteractionError(logData: List<AgathaEventData>)

    fun setGuid(guid: String)

    fun logImageSyncFailed(url: String, errorMsg: String?, deviceStatus: DeviceStatus)

    fun logApiInsertAppReferee(data: List<String>?)

    companion object {

        // Written only inside the synchronized block, and @Volatile makes the stored instance
        // visible to other threads.
        @Volatile
        private var INSTANCE: AppProxyLogger? = null

        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Context, impl: AppProxyLogger? = null): AppProxyLogger =
            synchronized(this) {
                INSTANCE
                    ?: let {
                        // The enabled flag is checked only once, and the cached choice stays if
                        // the config changes later. When Agatha is disabled, a supplied impl is
                        // ignored and AgathaEmptyLogger is used instead.
                        if (NyConfigV2.agathaConfig().isEnabled()) {
                            // Uses the application context so that the cached singleton does not
                            // keep the passed-in context, such as an activity, alive.
                            impl ?: AgathaLogger(context.applicationContext)
                        } else {
                            AgathaEmptyLogger()
                        }
                    }.also { INSTANCE = it }
            }

    }

}
