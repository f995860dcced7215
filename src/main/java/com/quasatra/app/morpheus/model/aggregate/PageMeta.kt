package com.quasatra.app.morpheus.model.aggregate

import kotlinx.serialization.Serializable

/**
 * A page's meta information, shown as the screen's title and description; either may be absent.
 */
@Serializable
data class PageMeta(
    val title: String? = null,
    val description: String? = null,
)
