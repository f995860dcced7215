/*
 * Serializable PositionProp subtype that carries one fixed Int value.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class FixPositionProp(val value: Int) : PositionProp()
