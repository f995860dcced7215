package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** Corner radii in dp; a missing corner is square. */
@Serializable
data class Radius(val topLeft: Double? = null, val topRight: Double? = null, val bottomLeft: Double? = null, val bottomRight: Double? = null) {
    companion object {
        val emptyRadius = Radius()
    }
}
