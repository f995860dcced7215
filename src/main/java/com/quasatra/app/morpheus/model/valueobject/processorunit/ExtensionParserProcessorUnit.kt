/*
 * Holds one processor unit's settings as a serializable ProcessorUnit subtype, with optionMapping
 * decoded through StringUnionSerializer.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * Only the two bind event fields and type lack defaults, so kotlinx.serialization fails decoding
 * when any of them is absent, while omitted fields take their defaults.
 */
@Serializable
data class ExtensionParserProcessorUnit(
    override val type: String,
    val description: String = "",
    val dataStorePath: String = "",
    @Serializable(with = StringUnionSerializer::class)
    val optionMapping: List<String>? = null,
    val bindParseExtensionEvent: String,
    val bindParseExtensionAfterEvent: String

) : ProcessorUnit()
