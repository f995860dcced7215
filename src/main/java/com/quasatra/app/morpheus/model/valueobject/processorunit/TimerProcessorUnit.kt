/*
 * Declares a kotlinx-serializable ProcessorUnit subtype holding a required type, a description
 * defaulting to empty, and four nullable event-name strings.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * Because of the defaults, serialized input may omit description and the four bind fields; only
 * type must be present.
 */
@Serializable
data class TimerProcessorUnit(
    override val type: String,
    val description: String = "",
    val bindDelayTimerEvent: String? = null,
    val bindDelayTimerAfterEvent: String? = null,
    val bindClearDelayTimerEvent: String? = null,
    val bindClearDelayTimerAfterEvent: String? = null
) : ProcessorUnit()
