package com.torlanix.data.model.storestock

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetail
import retrofit2.Response

/**
 * Fetches a video's detail as the raw Retrofit Response; callers must check isSuccessful and read
 * the body.
 */
suspend fun getVideoDetail(videoId: Int): Response<InfoModuleVideoDetail> {
    return WebApiClient.webApiService.getVideoDetail(videoId)
}
