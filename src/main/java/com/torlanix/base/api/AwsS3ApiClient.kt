/*
 * Forwards calls to one shared AwsS3ApiService that is set from outside. The two text fetches
 * return the body through unwrapBody, while the photo upload hands back the raw Retrofit Response
 * for the caller to check.
 */
package com.torlanix.base.api

import com.torlanix.retrofit.apiservice.AwsS3ApiService
import com.torlanix.retrofit.unwrapBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.PartMap
import retrofit2.http.Url

object AwsS3ApiClient {
    /**
     * Must be set before any call, or reading it throws.
     */
    lateinit var awsS3ApiService: AwsS3ApiService
    suspend fun getLocalizationIntroduction(url: String): String {
        val response = awsS3ApiService.getLocalizationIntroduction(url)
        return response.unwrapBody()
    }
    suspend fun getStoreDetailIntroductionMulHtml(url: String): String {
        return awsS3ApiService.getStoreDetailIntroductionMulHtml(url).unwrapBody()
    }
    suspend fun uploadPhoto(@Url url: String, @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>): Response<ResponseBody> {
        return awsS3ApiService.uploadPhotoToS3(url, map)
    }
}
