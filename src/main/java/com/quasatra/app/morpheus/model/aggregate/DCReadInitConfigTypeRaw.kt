/*
 * Holds an init config (schema, workspace, optional theme, named dependency processors, tags) as a
 * serializable value that can be written back out as JSON.
 */
package com.quasatra.app.morpheus.model.aggregate

import com.quasatra.app.morpheus.DCConfigParserUtils
import com.quasatra.app.morpheus.model.entity.Theme
import com.quasatra.app.morpheus.model.entity.Workspace
import kotlinx.serialization.Serializable

@Serializable
data class DCReadInitConfigTypeRaw(
    val schema: String? = "",
    val workspace: Workspace,
    val theme: Theme?,
    val deps: Map<String, DCProcessorRaw>,
    val tags: List<String> = listOf()
) {
    fun toJsonString(): String {
        // The shared Json instance's settings shape the output, such as whether default values
        // like an empty tags list are written.
        val jsonConfig = DCConfigParserUtils.jsonConfig
        return jsonConfig.encodeToString(DCReadInitConfigTypeRaw.serializer(), this)
    }
}
