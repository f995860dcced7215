/*
 * Sends a shop's carrier code to the web API service to insert or update it, and returns the body
 * extracted by unwrapBody.
 */
package com.torlanix.data.model.storestock

import com.torlanix.base.api.WebApiClient
import com.torlanix.data.model.memberzone.InsertOrUpdateCarrierCodeRoot
import com.torlanix.retrofit.unwrapBody

suspend fun insertOrUpdateCarrierCode(shopId: Int, carrierCode: String): InsertOrUpdateCarrierCodeRoot {
    return WebApiClient.webApiService.insertOrUpdateCarrierCode(shopId, carrierCode).unwrapBody()
}
