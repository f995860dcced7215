package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.ElementModelSerializer
import com.quasatra.app.morpheus.model.valueobject.ElementModel
import com.quasatra.app.morpheus.model.valueobject.ExtensionContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A component of the page description: the template it shows, the processors that run for it and
 * the channel they talk on, and the configs of its elements (by node id, `_self` its own) and the
 * property sets they name.
 */
@Serializable
data class DCComponentRaw(
    override val schema: String,
    @SerialName("_id") override val id: String,
    override val mainConfigId: String = "",
    val name: String = "",
    val channelName: String = "",
    val templateId: String = "",
    val processorIds: List<String> = emptyList(),
    val extension: Map<String, ExtensionContent> = emptyMap(),
    val data: Map<String, @Serializable(with = ElementModelSerializer::class) ElementModel> = emptyMap(),
    val properties: Map<String, @Serializable(with = ElementModelSerializer::class) ElementModel> = emptyMap(),
) : Dep
