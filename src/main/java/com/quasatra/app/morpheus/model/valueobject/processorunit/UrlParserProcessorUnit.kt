/*
 * Holds the settings of a serializable URL-parser processor unit: an optional data store path, an
 * option mapping, and optional event names bound before and after encoding, link-replacement and
 * query-string steps.
 */
package com.quasatra.app.morpheus.model.valueobject.processorunit

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import kotlinx.serialization.Serializable

/**
 * Only type lacks a default, so serialized input may leave out every other field; optionMapping
 * goes through StringUnionSerializer instead of the default list serializer.
 */
@Serializable
data class UrlParserProcessorUnit(
    override val type: String,
    val description: String = "",
    val dataStorePath: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    val optionMapping: List<String>? = null,
    val bindEncodeURIComponentEvent: String? = null,
    val bindEncodeURIComponentAfterEvent: String? = null,
    val bindReplaceLinkEvent: String? = null,
    val bindReplaceLinkAfterEvent: String? = null,
    val bindGetQueryStringEvent: String? = null,
    val bindGetQueryStringAfterEvent: String? = null
) : ProcessorUnit()
