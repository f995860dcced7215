package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.misc.serializetion.DCNodeSerializer
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.ExtensionContent
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A page of the description: its grid of areas (as a template's), the nodes they show, their
 * styles, the processors that run for it and its extensions.
 */
@Serializable
data class DCPageRaw(
    val schema: String = "",
    @SerialName("_id") val id: String = "",
    val mainConfigId: String = "",
    val name: String = "",
    val channelName: String = "",
    val areasTemplate: List<List<String>> = listOf(),
    val area: Map<String, TemplateArea?> = mapOf(),
    val content: Map<String, @Serializable(with = DCNodeSerializer::class) DCNode?> = mapOf(),
    val style: Map<String, Style> = mapOf(),
    val processorIds: List<String> = emptyList(),
    val extension: Map<String, ExtensionContent> = emptyMap(),
)
