package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** A processor's subscription: on [event] of [channel] it runs its [action]. */
@Serializable
data class Subscribe(
    val channel: String = "",
    val event: String = "",
    val action: String = "",
)
