/*
 * Serializable set of optional integer offsets for top, bottom, right and left, each null when
 * omitted.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class ElementOffset(
    val top: Int? = null,
    val bottom: Int? = null,
    val right: Int? = null,
    val left: Int? = null,
)
