package com.torlanix.product.sku.repo

/** A spec chart's fetched HTML and its title, for the spec chart web page. */
data class SpecChartHTMLData(
    val html: String,
    val title: String,
)
