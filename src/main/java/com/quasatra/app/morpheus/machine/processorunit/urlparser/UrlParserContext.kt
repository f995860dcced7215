/*
 * A context record that carries the identity fields required by ContextBase, a channel name,
 * optional data store paths, optional event-binding names and an option mapping, plus one mutable
 * slot for mapped JSON.
 */
package com.quasatra.app.morpheus.machine.processorunit.urlparser

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import kotlinx.serialization.json.JsonElement

/**
 * Besides id and appGlobal, the four encode and replace-link binding fields have no default, so
 * callers must pass them explicitly, even as null.
 */
data class UrlParserContext (
    override val id: String,
    override val parent: String? = null,
    internal override val appGlobal: AppGlobal,
    override val error: String? = null,
    override val timestamp: String? = null,
    val channelName: String = "",
    val rootDataStorePath: String? = null,
    val dataStorePath: String? = null,
    val bindEncodeURIComponentEvent: String?,
    val bindEncodeURIComponentAfterEvent: String?,
    val bindReplaceLinkEvent: String?,
    val bindReplaceLinkAfterEvent: String?,
    val bindGetQueryStringEvent: String? = null,
    val bindGetQueryStringAfterEvent: String? = null,
    val optionMapping: List<String>? = null,
): ContextBase() {

        /**
         * Declared in the body, so it is left out of the generated equals, hashCode, toString and
         * copy: a copy starts with null here.
         */
        var tempMappedData: JsonElement? = null

    // Root path alone when no data store path is set, otherwise "root.path"
    val targetPath: String?
        get() = rootDataStorePath?.let { root ->
            dataStorePath?.let { path -> "${root}.${path}" } ?: root
        }


}
