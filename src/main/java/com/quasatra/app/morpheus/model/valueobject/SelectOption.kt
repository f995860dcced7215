/*
 * Serializable label/value pair; both fields are required when decoding.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class SelectOption(
    val label: String,
    val value: String
)
