/*
 * Holds the serializable settings of an HTTP client processor unit: the event names it binds to
 * for a request, for the step after it, and for specific error statuses, plus optional data and
 * option mappings and request options.
 */
package com.quasatra.app.morpheus.model.valueobject

import com.quasatra.app.morpheus.misc.serializetion.StringUnionSerializer
import kotlinx.serialization.Serializable

/**
 * Only statuses 304, 400 to 404, 409, 429, 500 and 501 have an error event field, each null unless
 * given. The two mapping lists are read and written through StringUnionSerializer.
 */
@Serializable
data class HttpClientProcessorUnit(
    override val type: String,
    val dataStorePath: String = "",
    val bindRequestEvent: String = "FETCH",
    val bindRequestAfterEvent: String = "FETCH_AFTER",
    val bindRequest304ErrorEvent: String? = null,
    val bindRequest400ErrorEvent: String? = null,
    val bindRequest401ErrorEvent: String? = null,
    val bindRequest402ErrorEvent: String? = null,
    val bindRequest403ErrorEvent: String? = null,
    val bindRequest404ErrorEvent: String? = null,
    val bindRequest409ErrorEvent: String? = null,
    val bindRequest429ErrorEvent: String? = null,
    val bindRequest500ErrorEvent: String? = null,
    val bindRequest501ErrorEvent: String? = null,
    @Serializable(with = StringUnionSerializer::class)
    val dataMapping: List<String>? = null,
    @Serializable(with = StringUnionSerializer::class)
    val optionMapping: List<String>? = null,
    val options: HttpClientOptions? = null
) : ProcessorUnit()
