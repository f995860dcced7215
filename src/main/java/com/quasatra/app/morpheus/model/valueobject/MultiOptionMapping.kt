/*
 * Serializable OptionMappingProp subtype that holds a list of string values.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class MultiOptionMapping(
    val value: List<String>
) : OptionMappingProp()
