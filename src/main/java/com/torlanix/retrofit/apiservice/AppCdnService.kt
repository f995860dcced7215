package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import com.torlanix.data.model.downloadblocklist.DownloadBlockConfig
import com.torlanix.data.model.externalbrowser.ExternalBrowser
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * App settings files served from the app CDN. The censor and non-Google-Play files sit under the
 * shop's CDN domain, so those calls take their full URL.
 */
interface AppCdnService {

    @GET
    suspend fun getCensorInfo(@Url url: String): Response<CensorInfo>

    @GET
    suspend fun getNonGooglePlayInfo(@Url url: String): Response<NonGooglePlay>

    @GET("/app/config/download-url-block-list.json")
    suspend fun getDownloadUrlBlockList(): Response<DownloadBlockConfig>

    @GET("/app/config/external-browser-white-list.json")
    suspend fun getExternalBrowserWhiteList(): Response<ExternalBrowser>
}
