package com.torlanix.data.model.salepage

/** The spec chart answer (FTS): the chart's HTML under "data". */
data class SpecChartResult(
    val data: SpecChartHTML,
)
