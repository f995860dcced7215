/*
 * Implements AppProxyLogger with bodies that do nothing. Every logging call, the user id and guid
 * setters, and the upload request return at once. Callers can therefore log through the interface
 * while no record is kept, stored or sent.
 */
package com.torlanix.base.agatha

import com.torlanix.base.agatha.model.DeviceStatus
import com.torlanix.base.agatha.model.HttpResponseData
import com.torlanix.base.agatha.model.TimeoutData
import com.torlanix.core.model.AgathaEventData

/**
 * Holds no state, so instances are interchangeable, and no argument is ever read, including null
 * optional ones.
 */
class AgathaEmptyLogger : AppProxyLogger {
    override fun logClearText(
        url: String,
        clearTextSource: String,
        viewTitle: String?,
        viewFrom: String?,
        urlHistory: List<String>?,
        previousRedirectUrl: String?
    ) {
    }

    override fun logImageSyncFailed(url: String, errorMsg: String?, deviceStatus: DeviceStatus) {
    }

    override fun logApiError(url: String, method: String, responseStatus: Int, responseBody: String, errorCode: String) {
    }

    override fun logApiTimeout(pageName: String, timeoutData: TimeoutData, httpResponseData: HttpResponseData, deviceStatus: DeviceStatus) {
    }

    override fun logLaunchTimeout(pageName: String, timeoutData: TimeoutData, deviceStatus: DeviceStatus) {
    }

    override fun logGaPurchase(transactionId: String, sendBy: String) {
    }

    override fun logOldCartTracking(logs: List<AgathaEventData>) {
    }

    override fun logDcInteractionError(logData: List<AgathaEventData>) {
    }

    override fun logDcReportError(logData: List<AgathaEventData>) {
    }

    override fun logShoppingCartWebviewError(logs: List<AgathaEventData>) {
    }

    override fun logWebLogin(url: String, from: String?, previousUrl: String?) {
    }

    override fun logApiInsertAppReferee(data: List<String>?) {
    }

    /**
     * The id and the guid are dropped here, so nothing is remembered for later calls.
     */
    override fun setUserId(userId: String) {
    }

    override fun setGuid(guid: String) {
    }

    /**
     * Enqueues no work, so calling this never leads to an upload.
     */
    override fun scheduleUpload() {
    }
}
