/*
 * Looks up a scanned barcode for a shop through the web API service and returns the unwrapped scan
 * result.
 */
package com.torlanix.base.api

import com.torlanix.data.model.scan.poya.ScanResultResponse
import com.torlanix.retrofit.unwrapBody

suspend fun poyaScanResultRequest(shopId: Int, barcode: String): ScanResultResponse {
    return WebApiClient.webApiService.getPoyaScanResult(shopId, barcode).unwrapBody()
}
