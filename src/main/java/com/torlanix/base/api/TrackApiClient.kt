package com.torlanix.base.api

import com.torlanix.retrofit.apiservice.TrackService
import retrofit2.Response

/**
 * Client to track api.
 *
 * [trackService] has to be set before any call is made.
 */
@Suppress("unused")
object TrackApiClient {

    lateinit var trackService: TrackService

    /**
     * Entries of the map are sent as query parameters.
     */
    suspend fun collect(map: Map<String, String>): Response<String> =
        trackService.collectV2(queryMap = map)
}
