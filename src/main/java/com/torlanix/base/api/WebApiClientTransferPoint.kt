/*
 * Submits a point transfer request body to the web API service and returns the resulting transfer
 * data.
 */
package com.torlanix.base.api

import com.torlanix.data.model.memberzone.TransferPointData
import com.torlanix.data.model.memberzone.TransferPointRequestBody
import com.torlanix.retrofit.unwrapBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebApiClient.transferPoint(body: TransferPointRequestBody): TransferPointData {
    // The work runs on the IO dispatcher.
    return withContext(Dispatchers.IO) {
        webApiService.transferPoint(body).unwrapBody()
    }
}
