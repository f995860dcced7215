/*
 * Passes a full URL to the shared DynamicApiService, which must be set before use, and returns the
 * response through unwrapBody as an OuterPoint.
 */
package com.torlanix.base.api

import com.torlanix.data.model.brand.OuterPoint
import com.torlanix.retrofit.apiservice.DynamicApiService
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.ExperimentalCoroutinesApi

object DynamicDomainApiClient {
    lateinit var dynamicApiService: DynamicApiService

    @ExperimentalCoroutinesApi
    suspend fun getOuterPoint(url: String): OuterPoint {
        val response = dynamicApiService.getFamilyPoint(url)
        return response.unwrapBody()
    }
}
