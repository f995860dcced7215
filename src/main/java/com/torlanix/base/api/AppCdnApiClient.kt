/*
 * Builds full CDN addresses from the configured scheme, the CDN domain and a path. It requests the
 * censor and non-Google-Play settings through those addresses, and passes the block-list and
 * white-list calls straight to the service.
 */
package com.torlanix.base.api

import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.censor.CensorInfo
import com.torlanix.data.model.censor.NonGooglePlay
import com.torlanix.data.model.downloadblocklist.DownloadBlockConfig
import com.torlanix.data.model.externalbrowser.ExternalBrowser
import com.torlanix.retrofit.apiservice.AppCdnService
import retrofit2.Response

/**
 * Reads the app's settings files from the CDN.
 */
object AppCdnApiClient {

    /**
     * Must be set through setApiService before any request is made, or the first call throws.
     */
    private lateinit var apiService: AppCdnService

    @JvmStatic
    fun setApiService(service: AppCdnService) {
        apiService = service
    }

    /**
     * The censor setting of one app version of the shop.
     */
    suspend fun getCensorInfo(
        cdnDomain: String,
        shopId: Int,
        shopCode: String,
        versionCode: Int,
    ): Response<CensorInfo> =
        apiService.getCensorInfo(cdnUrl(cdnDomain, "/app/censor/$shopId/$shopCode/$versionCode.json"))

    suspend fun getNonGooglePlayInfo(cdnDomain: String, shopId: Int): Response<NonGooglePlay> =
        apiService.getNonGooglePlayInfo(cdnUrl(cdnDomain, "/app/nongoogleplay/$shopId.json"))

    suspend fun getDownloadUrlBlockList(): Response<DownloadBlockConfig> = apiService.getDownloadUrlBlockList()

    suspend fun getExternalBrowserWhiteList(): Response<ExternalBrowser> = apiService.getExternalBrowserWhiteList()

    /**
     * Nothing is escaped or checked here. The domain and path are joined exactly as given, so the
     * path has to begin with "/".
     */
    private fun cdnUrl(cdnDomain: String, path: String): String = NyConfigV2.getScheme() + "://" + cdnDomain + path
}
