/*
 * Holds a raw page record with its schema, page, named dependencies and tags, and turns the whole
 * record into a JSON string using the shared parser configuration.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class DCReadPageRelatedTypeRaw(
    val schema: String? = "",
    val page: DCPageRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep> = mapOf(),
    val tags: List<String> = listOf()
) {

    /**
     * The shared jsonConfig settings decide the output, such as whether fields still at their
     * defaults are written.
     */
    fun toJsonString(): String {
        return DCConfigParserUtils.jsonConfig.encodeToString(this)
    }
}
