/*
 * Fetches a shop's carrier code data from the shared web API service and returns the unwrapped
 * response body.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.GetCarrierCodeRoot
import com.torlanix.retrofit.unwrapBody

internal suspend fun getCarrierCode(shopId: Int): GetCarrierCodeRoot {
    return WebApiClient.webApiService.getCarrierCode(shopId).unwrapBody()
}
