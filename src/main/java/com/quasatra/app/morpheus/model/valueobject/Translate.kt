/*
 * Holds nullable x and y strings, serializable through kotlinx.serialization.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Translate(
    val x: String?,
    val y: String?,
)
