/*
 * Holds one extension-parser instance's identity, channel and event bindings, option mapping and
 * extension config, plus mutable scratch fields that a parse run writes.
 */
package com.quasatra.app.morpheus.machine.processorunit.extensionParser

import com.quasatra.app.morpheus.ExtensionConfig
import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.aggregate.DCProcessorRaw
import kotlinx.serialization.json.JsonElement

/**
 * The vars tempMappedData, processorConfigCouldBeModified and originalProcessors are set by one
 * step of a run and read by later steps of that run.
 */
data class ExtensionParserContext(
    override val id: String = "",
    override val parent: String = "",
    internal override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    val channelName: String = "",
    val rootDataStorePath: String? = null,
    val optionMapping: List<String>? = null,
    val bindParseExtensionEvent: String? = null,
    val bindParseExtensionAfterEvent: String? = null,
    var tempMappedData: JsonElement? = null,
    val config: ExtensionConfig? = null,
    var processorConfigCouldBeModified: Boolean = false,
    var originalProcessors: Map<String, DCProcessorRaw> = emptyMap(),
) : ContextBase()
