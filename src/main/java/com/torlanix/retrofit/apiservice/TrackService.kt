package com.torlanix.retrofit.apiservice

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The shop's page-view and event tracking collector.
 */
interface TrackService {

    @GET("/collect")
    suspend fun collectV2(@QueryMap queryMap: Map<String, String>): Response<String>
}
