/*
 * Serializable border value with per-side and per-axis widths plus a colour, each nullable.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Border(val top: Double?, val bottom: Double?, val right: Double?, val left: Double?,
                  val horizontal: Double?, val vertical: Double?, val color: Color?)
