package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.model.valueobject.ExtensionContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A component of the page description: the template it shows, the processors that run for it and
 * the channel they talk on.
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
) : Dep
