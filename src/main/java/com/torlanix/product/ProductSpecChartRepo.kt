package com.torlanix.product

import com.torlanix.base.api.FtsApiClient
import com.torlanix.data.model.salepage.SpecChartResult

/**
 * Repository for fetching [SpecChartResult] data from the FTS API.
 */
class ProductSpecChartRepo {

    /**
     * Fetches the spec chart for the given shop, chart id and chart version.
     */
    suspend fun fetchSpecChart(shopId: Int, specChartId: Int, specChartVersion: String): SpecChartResult? {
        // A null result is passed straight back to the caller, which must handle a missing chart.
        return FtsApiClient.getSpecChart(shopId, specChartId, specChartVersion)
    }
}
