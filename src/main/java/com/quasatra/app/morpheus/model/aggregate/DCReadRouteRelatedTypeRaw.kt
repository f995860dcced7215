/*
 * Serializable record of a schema, optional route and page, named Dep values and tags, which can
 * write itself out as JSON.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.misc.serializetion.Dep
import com.quasatra.app.morpheus.misc.serializetion.DepSerializer
import kotlinx.serialization.Serializable

@Serializable
data class DCReadRouteRelatedTypeRaw(
    val schema: String? = "",
    val route: DCRouteRaw?,
    val page: DCPageRaw?,
    val deps: Map<String, @Serializable(with = DepSerializer::class) Dep>,
    val tags: List<String> = listOf(),
) {
    fun toJsonString(): String {
        val jsonConfig = DCConfigParserUtils.jsonConfig
        // The generated serializer writes each deps value through DepSerializer.
        return jsonConfig.encodeToString(serializer(), this)
    }
}
