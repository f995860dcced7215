package com.torlanix.product.data

/**
 * The spec chart a sale page links to, as the listing additional info of the BFF queries gives it;
 * the chart's HTML is fetched separately by its id and version.
 */
data class SpecChartData(
    val title: String?,
    val specChartId: Int?,
    val specChartVersion: String?
)
