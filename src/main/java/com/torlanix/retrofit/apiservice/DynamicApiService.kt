package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brand.OuterPoint
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Calls whose full URL comes with each call (partner services outside the shop's domains).
 */
interface DynamicApiService {

    @GET
    suspend fun getFamilyPoint(@Url url: String): Response<OuterPoint>
}
