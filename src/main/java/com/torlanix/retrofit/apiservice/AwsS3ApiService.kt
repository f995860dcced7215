package com.torlanix.retrofit.apiservice

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * Files kept in cloud storage (S3): shop introductions and member photo uploads. Every URL comes
 * with the call.
 */
interface AwsS3ApiService {

    @GET
    suspend fun getLocalizationIntroduction(@Url url: String): Response<String>

    @GET
    suspend fun getStoreDetailIntroductionMulHtml(@Url url: String): Response<String>

    @Multipart
    @POST
    suspend fun uploadPhotoToS3(
        @Url url: String,
        @PartMap map: Map<String, @JvmSuppressWildcards RequestBody>,
    ): Response<ResponseBody>
}
