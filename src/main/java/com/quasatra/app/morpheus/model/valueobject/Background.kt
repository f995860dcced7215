/*
 * Serializable value holding an optional Color and an optional image string, and either may be
 * null.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Background(
    val color: Color?,
    val image: String?
)
