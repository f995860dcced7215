package com.torlanix.data.model.storestock

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.infomodule.videolist.VideoModule
import retrofit2.Response

/**
 * Requests one page of a shop's video list, passing page and pageSize through unchanged, and
 * returns the raw Retrofit Response.
 */
suspend fun getVideoList(shopId: Int, page: Int, pageSize: Int): Response<VideoModule> {
    return WebApiClient.webApiService.getVideoList(shopId, page, pageSize)
}
