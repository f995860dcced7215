package com.torlanix.product.data

import com.torlanix.graphql.api.Android_salePage_extraQuery

/** The spec chart the product page shows: its title, id and version, and its HTML. */
data class SpecChartViewData(
    val title: String,
    val specChartId: Int,
    val specChartVersion: String,
    val content: String,
) {
    companion object {
        /** Null unless the sale page links a chart (id and version) and its HTML was fetched. */
        fun from(data: Android_salePage_extraQuery.SpecChartData?, content: String?): SpecChartViewData? {
            val id = data?.specChartId ?: return null
            val version = data.specChartVersion ?: return null
            return SpecChartViewData(data.title.orEmpty(), id, version, content ?: return null)
        }
    }
}
