package com.quasatra.app.morpheus.model.valueobject

/** A position as a percentage string ("30%") or a fixed number; see PositionPropSerializer. */
sealed class PositionProp

data class PercentPositionProp(val value: String) : PositionProp()
