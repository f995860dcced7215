package com.torlanix.graphql.api.type

/**
 * Filter of staff board works: a filter key, its selected values and how they are matched.
 */
data class WorkFilterInput(
    val key: String,
    val value: List<String>,
    val type: WorkFilterType,
)
