/*
 * Holds the logger service given at start-up and passes batches of log events to it.
 */
package com.torlanix.base.api

import com.torlanix.data.agatha.AgathaRequestBody
import com.torlanix.retrofit.apiservice.AppLoggerService
import retrofit2.Response

/**
 * Uploads batches of logged app events.
 */
object AgathaApiClient {

    private lateinit var appLoggerService: AppLoggerService

    @JvmStatic
    fun setAppLoggerService(service: AppLoggerService) {
        appLoggerService = service
    }

    /**
     * This throws if setAppLoggerService has not run first, because the service is lateinit.
     */
    suspend fun uploadLogs(body: AgathaRequestBody): Response<Unit> = appLoggerService.uploadLogs(body)
}
