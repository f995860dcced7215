/*
 * Holds optional campaign fields; only non-null ones are copied onto the link's analytics
 * parameters.
 */
package com.torlanix.base.firebase

data class AnalyticsInfo(
    val source: String? = null,
    val medium: String? = null,
    val campaign: String? = null,
    val term: String? = null,
    val content: String? = null
)
