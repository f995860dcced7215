/*
 * Fetches scan results for a barcode from the web API client, in two response shapes. Each call
 * sends the shop id read from configuration at the moment of the call.
 */
package com.torlanix.scan

import com.torlanix.base.api.WebApiClient
import com.torlanix.base.config.NyConfigV2
import com.torlanix.data.model.scan.poya.ScanResultResponse
import com.torlanix.data.model.scan.standard.StandardScanResultResponse

class ScanRepo {

    suspend fun fetchScanResult(
        barcode: String,
    ): ScanResultResponse {
        return WebApiClient.getPoyaScanResult(
            NyConfigV2.getShopId(),
            barcode,
        )
    }

    /**
     * Unlike the call above, this one also sends a language value. Any error from the client
     * passes straight up to the caller.
     */
    suspend fun fetchStandardScanResult(
        barcode: String,
        lang: String,
    ): StandardScanResultResponse {
        return WebApiClient.getStandardScanResult(
            NyConfigV2.getShopId(),
            barcode,
            lang,
        )
    }
}
