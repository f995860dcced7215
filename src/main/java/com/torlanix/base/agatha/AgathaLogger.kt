/*
 * Turns app diagnostic events into stored Agatha log rows. Each public log method builds a list of
 * AgathaEventData entries, and createLog wraps that list with an event name and a timestamp.
 * dispatchLog then drops any event whose toggle is off and takes a snapshot of device and app
 * metadata on the calling thread. On an IO coroutine it inserts the row through AgathaDao and asks
 * AgathaScheduler for a delayed upload. The user id and guid are mutable state set through
 * setUserId and setGuid, and only logs dispatched after those calls carry the new values.
 */
package com.torlanix.base.agatha

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.work.ExistingWorkPolicy
import com.torlanix.base.agatha.model.DeviceStatus
import com.torlanix.base.agatha.model.HttpResponseData
import com.torlanix.base.agatha.model.TimeoutData
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.NyCrashlytics
import com.torlanix.core.database.room.dao.AgathaDao
import com.torlanix.core.database.room.dao.DaoFactory
import com.torlanix.core.database.room.entity.AgathaLogModel
import com.torlanix.core.model.AgathaEventData
import com.torlanix.core.model.AgathaLog
import com.torlanix.data.agatha.AgathaMetaData
import com.torlanix.module.base.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The scheduler and DAO default to instances built from the given context; passing others in
 * changes where rows are stored and how uploads are queued.
 */
class AgathaLogger(
    context: Context,
    private val scheduler: AgathaScheduler = AgathaScheduler(context),
    private val db: AgathaDao = DaoFactory(context).provideAgathaDao(),
) : AppProxyLogger {

    companion object {
        private fun createLocaleConfig(context: Context) = LocaleConfig(context)

        private fun loadGitVersion(context: Context): String = context.getString(R.string.git_version)
    }

    /**
     * This value is copied into each row's metadata at dispatch time, and it stays "unknown" until
     * setUserId is called.
     */
    private var userId: String = "unknown"

    /**
     * Set through setGuid and read into the metadata at dispatch time, in the same way as userId.
     */
    private var guid: String = ""

    /**
     * Built on the first log that passes its toggle, because buildMetaData is its only reader.
     */
    private val localeConfig: LocaleConfig by lazy { createLocaleConfig(context) }

    /**
     * Read from the string resource once, on the first metadata build, and reused after that.
     */
    private val gitVersion: String by lazy { loadGitVersion(context) }

    /**
     * Runs the database inserts on the IO dispatcher so that log calls return without waiting for
     * storage.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private fun dispatchLog(log: AgathaLog) {
        // An event missing from the toggle map counts as off, so a new event name logs nothing
        // until the config lists it as true.
        if (NyConfigV2.agathaConfig().eventToggles().getOrDefault(log.event, false)) {
            // The metadata is built here, before the coroutine starts, so it reflects userId and
            // guid at the moment of the call rather than when the insert runs.
            val logModel = toLogModel(log, buildMetaData())
            scope.launch {
                db.insertLog(logModel)
                // The upload is enqueued after the insert so the worker can find the row. KEEP
                // leaves an upload that is already queued, and its remaining delay, untouched, so
                // a burst of logs does not keep pushing the upload back.
                scheduler.enqueue(ExistingWorkPolicy.KEEP)
            }
        }
    }

    /**
     * Shared by the launch-timeout, API-timeout and image-sync events, so device fields use the
     * same keys in all three.
     */
    private fun deviceStatusEvents(deviceStatus: DeviceStatus) = listOf(
        AgathaEventData.create("isNetworkConnected", deviceStatus.isNetworkConnected),
        AgathaEventData.create("connectionType", deviceStatus.connectionType),
        AgathaEventData.create("appStandbyBucket", deviceStatus.appStandbyBucket),
        AgathaEventData.create("networkRestrictStatus", deviceStatus.networkRestrictStatus),
        AgathaEventData.create("batteryLevel", deviceStatus.batteryLevel),
        AgathaEventData.create("isBatteryCharging", deviceStatus.isBatteryCharging),
    )

    private fun httpResponseEvents(httpResponseData: HttpResponseData) = listOf(
        AgathaEventData.create("url", httpResponseData.url),
        AgathaEventData.create("method", httpResponseData.method),
        AgathaEventData.create("responseCode", httpResponseData.responseCode),
        AgathaEventData.create("responseBody", httpResponseData.responseBody),
    )

    /**
     * The keys rename the TimeoutData properties; for example, timeoutInSec is sent as "time" and
     * thresholdSec as "warningThreshold".
     */
    private fun timeoutEvents(timeoutData: TimeoutData) = listOf(
        AgathaEventData.create("time", timeoutData.timeoutInSec),
        AgathaEventData.create("warningThreshold", timeoutData.thresholdSec),
        AgathaEventData.create("criticalThreshold", timeoutData.criticalThresholdInSec),
        AgathaEventData.create("isExceededCriticalThreshold", timeoutData.isExceededCriticalThreshold),
    )

    override fun setUserId(userId: String) {
        this.userId = userId
    }

    override fun logLaunchTimeout(
        pageName: String,
        timeoutData: TimeoutData,
        deviceStatus: DeviceStatus,
    ) {
        // Entries keep this order: pageName first, then the timeout fields, then the device status
        // fields.
        dispatchLog(
            createLog(
                event = "event-launch-timeout",
                data = listOf(
                    AgathaEventData("pageName", pageName)
                ) + timeoutEvents(timeoutData) + deviceStatusEvents(deviceStatus),
            ),
        )
    }

    override fun logWebLogin(url: String, from: String?, previousUrl: String?) {
        // A URL that matches neither login pattern is not logged at all. The from function returns
        // the first matching type in declaration order, so FormalType wins when both patterns
        // match.
        AgathaWebLoginType.from(url)?.let {
            // Uri.getQueryParameter throws for non-hierarchical URIs such as mailto links, and
            // that case is treated as having no redirect.
            val redirectUrl = try {
                Uri.parse(url).getQueryParameter("rt")
            } catch (e: Exception) {
                null
            }
            // Only the formal pattern with an "rt" query parameter counts as a formal login url
            val isStdMatch = !(it == AgathaWebLoginType.GeneralType || redirectUrl == null)
            dispatchLog(
                createLog(
                    event = "event-web-login",
                    data = listOf(
                        AgathaEventData.create(
                            "isFormalLoginUrlPattern",
                            isStdMatch,
                        ),
                        AgathaEventData.create("url", url),
                        AgathaEventData.create("viewFrom", from),
                        AgathaEventData.create("previousUrl", previousUrl),
                        AgathaEventData.create("redirectUrl", redirectUrl.orEmpty()),
                    ),
                ),
            )
        }
    }

    override fun logShoppingCartWebviewError(logs: List<AgathaEventData>) {
        dispatchLog(createLog("event-shoppingcart-webview-error", logs))
    }

    override fun logOldCartTracking(logs: List<AgathaEventData>) {
        dispatchLog(createLog("event-old-cart-tracking", logs))
    }

    override fun scheduleUpload() {
        // APPEND_OR_REPLACE chains a new delayed upload after any existing one instead of dropping
        // it as KEEP would. If the existing work failed or was cancelled, it is replaced.
        scheduler.enqueue(ExistingWorkPolicy.APPEND_OR_REPLACE)
    }

    override fun logGaPurchase(transactionId: String, sendBy: String) {
        dispatchLog(
            createLog(
                event = "event-ga-purchase",
                data = listOf(
                    AgathaEventData.create("transactionId", transactionId),
                    AgathaEventData.create("sendBy", sendBy),
                ),
            ),
        )
    }

    override fun logClearText(
        url: String,
        clearTextSource: String,
        viewTitle: String?,
        viewFrom: String?,
        urlHistory: List<String>?,
        previousRedirectUrl: String?,
    ) {
        if (!url.startsWith("http://")) return
        // The crash report is sent even when the clear-text event toggle is off, because the
        // toggle is checked only later, inside dispatchLog.
        NyCrashlytics.getInstance().recordException(AgathaException(url))
        // For example, ["a", "b"] becomes "a -> b", while a null or empty history gives null.
        val historyString = urlHistory
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString(" -> ")
        // originalUrl is the first history entry, or null when the history is null or empty.
        dispatchLog(
            createLog(
                event = "event-clear-text",
                data = listOf(
                    AgathaEventData.create("url", url),
                    AgathaEventData.create("clearTextSource", clearTextSource),
                    AgathaEventData.create("viewTitle", viewTitle),
                    AgathaEventData.create("viewFrom", viewFrom),
                    AgathaEventData.create("originalUrl", urlHistory?.firstOrNull()),
                    AgathaEventData.create("previousRedirectUrl", previousRedirectUrl),
                    AgathaEventData.create("urlHistory", historyString),
                ),
            ),
        )
    }

    override fun logApiTimeout(
        pageName: String,
        timeoutData: TimeoutData,
        httpResponseData: HttpResponseData,
        deviceStatus: DeviceStatus,
    ) {
        // Entries keep this order: pageName, then the timeout fields, then the HTTP response
        // fields, then the device status fields.
        dispatchLog(
            createLog(
                event = "event-api-timeout",
                data = listOf(
                    AgathaEventData("pageName", pageName)
                ) + timeoutEvents(timeoutData) + httpResponseEvents(httpResponseData) + deviceStatusEvents(
                    deviceStatus
                ),
            ),
        )
    }

    override fun logApiError(
        url: String,
        method: String,
        responseStatus: Int,
        responseBody: String,
        errorCode: String,
    ) {
        dispatchLog(
            createLog(
                event = "event-error-api",
                data = listOf(
                    AgathaEventData.create("url", url),
                    AgathaEventData.create("method", method),
                    AgathaEventData.create("responseStatus", responseStatus),
                    AgathaEventData.create("responseBody", responseBody),
                    AgathaEventData.create("errorCode", errorCode),
                )
            ),
        )
    }

    override fun logDcReportError(logData: List<AgathaEventData>) {
        dispatchLog(createLog("event-dc-report-error", logData))
    }

    override fun logDcInteractionError(logData: List<AgathaEventData>) {
        dispatchLog(createLog("event-dc-interaction-error", logData))
    }

    override fun setGuid(guid: String) {
        this.guid = guid
    }

    /**
     * The url is sent under the imageUrl key, and the device status fields follow the error
     * message.
     */
    override fun logImageSyncFailed(url: String, errorMsg: String?, deviceStatus: DeviceStatus) {
        dispatchLog(
            createLog(
                event = "event-image-sync-failed",
                data = listOf(
                    AgathaEventData.create("imageUrl", url),
                    AgathaEventData.create("errorMessage", errorMsg),
                ) + deviceStatusEvents(deviceStatus),
            ),
        )
    }

    override fun logApiInsertAppReferee(data: List<String>?) {
        // Only the first element is sent, so a null or empty list gives a null detail value.
        dispatchLog(
            createLog(
                event = "event-api-insert-app-referee",
                data = listOf(AgathaEventData.create("apiInsertAppRefereeDetail", data?.firstOrNull())),
            ),
        )
    }

    /**
     * Config values are read again on each call, so a change in shop, market or env reaches the
     * next dispatched log. shopId is stored in its string form.
     */
    private fun buildMetaData() = NyConfigV2.let { config ->
        AgathaMetaData(
            lang = localeConfig.switchLanguage,
            gitSha = gitVersion,
            version = config.getAppVersion(),
            shopId = config.getShopId().toString(),
            market = config.getMarket(),
            env = config.getEnv(),
            guid = guid,
            userId = userId,
            osVersion = Build.VERSION.SDK_INT.toString(),
            model = getDeviceModel(),
        )
    }

    /**
     * The timestamp is wall-clock milliseconds taken when the log is created, which is before both
     * the toggle check and the insert.
     */
    private fun createLog(event: String, data: List<AgathaEventData>): AgathaLog {
        return AgathaLog(
            event = event,
            timestamp = System.currentTimeMillis(),
            data = data,
        )
    }

    /**
     * Rows with the same metadata share a metaId (its hash), so the upload sends them in one
     * request with one metadata block.
     */
    private fun toLogModel(newLog: AgathaLog, metaData: AgathaMetaData): AgathaLogModel =
        AgathaLogModel(
            metaId = metaData.hashCode().toString(),
            event = newLog.event,
            timestamp = newLog.timestamp,
            data = newLog.data,
            lang = metaData.lang,
            appVersionSha = metaData.gitSha,
            appVersion = metaData.version,
            shopId = metaData.shopId,
            market = metaData.market,
            env = metaData.env,
            guid = metaData.guid,
            userId = metaData.userId,
            osVersion = metaData.osVersion,
            deviceName = metaData.model,
        )

    /**
     * For example, MODEL "Pixel 7" with MANUFACTURER "Google" gives "Google Pixel 7". MODEL
     * "samsung SM-S901" with MANUFACTURER "samsung" stays as it is, because the case-insensitive
     * prefix check keeps the brand from repeating.
     */
    private fun getDeviceModel(): String {
        val modelPart = Build.MODEL
        val manufacturerPart = Build.MANUFACTURER
        return if (modelPart.startsWith(manufacturerPart, true)) modelPart
        else "$manufacturerPart $modelPart"
    }

}
