/*
 * A single Retrofit suspend call that posts an AgathaRequestBody as the request body.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.agatha.AgathaRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app event logger (Agatha).
 */
interface AppLoggerService {

    /**
     * Response<Unit>: only the status code is of use.
     */
    @POST("/api/v1/logs")
    suspend fun uploadLogs(@Body body: AgathaRequestBody): Response<Unit>
}
