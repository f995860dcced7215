/*
 * Holds the serializable settings of a cookie processor unit: a description, a data store path,
 * option and data mappings, and optional get/set cookie event bindings.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * Only type is required; missing fields take their defaults, and both mappings use
 * StringUnionSerializer and stay null when absent.
 */
@Serializable
data class CookieHandlerProcessorUnit(
    override val type: String,
    val description: String = "",
    val dataStorePath: String = "",
    @Serializable(with = StringUnionSerializer::class)
    val optionMapping: List<String>? = null,
    @Serializable(with = StringUnionSerializer::class)
    val dataMapping: List<String>? = null,
    val bindGetCookieEvent: String? = null,
    val bindGetCookieAfterEvent: String? = null,
    val bindSetCookieEvent: String? = null,
    val bindSetCookieAfterEvent: String? = null
) : ProcessorUnit()
