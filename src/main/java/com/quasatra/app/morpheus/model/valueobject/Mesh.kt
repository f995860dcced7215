package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** The cells of its mesh-area parent that an element spans (grid lines, start inclusive). */
@Serializable
data class Mesh(val colStart: Int? = null, val colEnd: Int? = null, val rowStart: Int? = null, val rowEnd: Int? = null)
