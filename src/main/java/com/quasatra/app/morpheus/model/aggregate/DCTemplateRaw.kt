/*
 * Holds one raw template record as a kotlinx-serializable data class and writes it back to JSON
 * through the shared parser configuration.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.DCNodeSerializer
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.model.valueobject.DCNode
import com.quasatra.app.morpheus.model.valueobject.ExtensionContent
import com.quasatra.app.morpheus.model.valueobject.Style
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * The id field uses the JSON key "_id", and content values, which may be null, go through
 * DCNodeSerializer; every field except schema and id has an empty default, so JSON without them
 * still decodes.
 */
@Serializable
data class DCTemplateRaw(
    override val schema: String,
    @SerialName("_id")
    override val id: String,
    override val mainConfigId: String = "",
    val areasTemplate: List<List<String>> = listOf(),
    val area: Map<String, TemplateArea?> = mapOf(),
    val content: Map<String, @Serializable(with = DCNodeSerializer::class) DCNode?> = mapOf(),
    val style: Map<String, Style> = mapOf(),
    val extension: Map<String, ExtensionContent> = mapOf(),
) : Dep {

    /**
     * Uses DCConfigParserUtils.jsonConfig, so that shared configuration, not the library defaults,
     * sets the output format.
     */
    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(this)
    }
}
