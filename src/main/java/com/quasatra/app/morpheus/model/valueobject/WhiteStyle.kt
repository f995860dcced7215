/*
 * Serializable holder for one nullable space value; it has no default, so constructor callers must
 * pass it.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class WhiteStyle(
    val space: String?
)
