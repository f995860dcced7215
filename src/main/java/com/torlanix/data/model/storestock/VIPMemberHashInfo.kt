package com.torlanix.data.model.storestock

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import retrofit2.Response

/**
 * Fetches a shop's VIP member hash info as the raw Retrofit Response, so callers check success and
 * read the body themselves.
 */
suspend fun getVIPMemberHashInfo(shopId: Int): Response<GetVIPMemberHashInfoResponse> {
    return WebApiClient.webApiService.getVIPMemberHashInfo(shopId)
}
