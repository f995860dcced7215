/*
 * Serializable holder of four optional ElementState values (hover, focus, selected, disabled);
 * null defaults let any be omitted when decoding.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class TabLayoutElementState(
    val hover: ElementState? = null,
    val focus: ElementState? = null,
    val selected: ElementState? = null,
    val disabled: ElementState? = null,
)
