/*
 * A kotlinx-serializable value object holding three nullable strings: all, x and y.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/**
 * None of the fields has a default.
 */
@Serializable
data class Overflow(
    val all: String?,
    val x: String?,
    val y: String?
)
