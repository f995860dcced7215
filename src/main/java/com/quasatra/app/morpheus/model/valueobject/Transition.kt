/*
 * Holds four nullable strings describing a transition, serializable through kotlinx.serialization.
 */
package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

@Serializable
data class Transition(
    val property: String?,
    val duration: String?,
    val timingFunction: String?,
    val delay: String?
)
