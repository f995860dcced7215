/*
 * Serializable pair of optional Int gaps; an omitted axis defaults to null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class GapModel(
    val horizontal: Int? = null,
    val vertical: Int? = null
)
