/*
 * Serializable value of modeModifier maps, carrying a list of style strings.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
public data class TemplateModeModifierContent(public val style: List<String>)
