package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** A box or text shadow: offset and blur in dp, and its colour. */
@Serializable
data class Shadow(val x: Double? = null, val y: Double? = null, val blur: Double? = null, val color: Color? = null) {
    companion object {
        val emptyShadow = Shadow()
    }
}
