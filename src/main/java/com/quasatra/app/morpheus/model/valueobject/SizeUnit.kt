package com.quasatra.app.morpheus.model.valueobject

/**
 * A length in a style or flow attribute as the page description gives it ("auto", "12px", 12,
 * "50%"); see SizeUnitSerializer.
 */
sealed class SizeUnit

data object AutoSizeUnit : SizeUnit()

data class PixelSizeUnit(val value: Double?) : SizeUnit()

data class PercentSizeUnit(val value: Int?) : SizeUnit()

/** A length in a form the engine does not read; rendered as unconstrained. */
data object UnknownSizeUnit : SizeUnit()
