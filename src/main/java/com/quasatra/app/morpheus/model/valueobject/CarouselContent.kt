/*
 * Serializable carousel payload with a required current items string and optional previous and
 * next strings.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class CarouselContent(
    val items: String,
    val prevItems: String?,
    val nextItems: String?
)
