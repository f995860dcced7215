package com.torlanix.retrofit.apiservice

import com.torlanix.data.agatha.AgathaRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Used when the logger is off or has no domain: nothing is sent and every upload is refused, so
 * the logs stay queued.
 */
class EmptyAppLoggerService : AppLoggerService {
    override suspend fun uploadLogs(body: AgathaRequestBody): Response<Unit> =
        Response.error(404, "".toResponseBody(null))
}
