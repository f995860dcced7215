/*
 * Sealed serializable base, so every subtype lives in this package and module.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
sealed class OptionMappingProp
