package com.quasatra.app.morpheus.model.valueobject

import kotlinx.serialization.Serializable

/** A processor unit of a type the engine does not know; no machine runs it. */
@Serializable
data class UnknownProcessorUnit(
    override val type: String = "",
) : ProcessorUnit()
