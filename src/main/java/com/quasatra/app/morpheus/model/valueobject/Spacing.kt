package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** Padding or margin in dp: per side, or per axis (a side value wins over its axis value). */
@Serializable
data class Spacing(val top: Double? = null, val bottom: Double? = null, val right: Double? = null, val left: Double? = null,
                   val horizontal: Double? = null, val vertical: Double? = null)
