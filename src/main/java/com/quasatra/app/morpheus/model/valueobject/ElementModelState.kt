/*
 * Serializable holder of optional hover and focus element states, each defaulting to null when
 * omitted.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class ElementModelState(
    val hover: ElementState? = null,
    val focus: ElementState? = null,
)
