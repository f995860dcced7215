/*
 * Holds one processor's configuration as decoded by kotlinx.serialization, keeping named units,
 * actions, subscriptions and extensions alongside the schema and identifiers that Dep requires.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.ProcessorUnitSerializer
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw
import com.quasatra.app.morpheus.model.valueobject.ExtensionContent
import com.quasatra.app.morpheus.model.valueobject.ProcessorUnit
import com.quasatra.app.morpheus.model.valueobject.Subscribe
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key _id maps to id. Only schema and id lack defaults, so input omitting any other key
 * still decodes. Each units value goes through ProcessorUnitSerializer, and actions entries may be
 * null.
 */
@Serializable
data class DCProcessorRaw(
    override val schema: String,
    @SerialName("_id") override val id: String,
    override val mainConfigId: String = "",
    val channelName: String = "",
    val rootDataStorePath: String? = null,
    val name: String = "",
    val mountDataStore: Boolean? = null,
    val units: Map<String, @Serializable(with = ProcessorUnitSerializer::class)  ProcessorUnit> = mutableMapOf(),
    val init: List<String> = emptyList(),
    val actions: Map<String, DCActionRaw?> = mutableMapOf(),
    val subscribe: List<Subscribe> = emptyList(),
    val extension: Map<String, ExtensionContent> = emptyMap()
): Dep
