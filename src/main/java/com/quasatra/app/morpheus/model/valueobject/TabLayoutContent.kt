/*
 * Serializable holder of two optional strings; null defaults let either be omitted when decoding.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class TabLayoutContent(
    val tabBar: String? = null,
    val tabSection: String? = null,
)
