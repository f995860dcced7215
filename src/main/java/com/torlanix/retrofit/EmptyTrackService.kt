package com.torlanix.retrofit

import com.torlanix.retrofit.apiservice.TrackService
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/**
 * Used when the shop has no tracking service: nothing is sent and every hit is refused.
 */
class EmptyTrackService : TrackService {
    override suspend fun collectV2(queryMap: Map<String, String>): Response<String> =
        Response.error(404, "".toResponseBody(null))
}
