/*
 * Holds a URL parser machine's settings and the names of its bound events, plus one mutable slot
 * for mapped data, and joins the store paths into one target path.
 */
package com.quasatra.app.morpheus.machine.urlparser

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import dataprocess.HttpDataProcess

data class UrlParserContext(
    override val id: String,
    override val parent: String? = null,
    override val appGlobal: AppGlobal,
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
    val optionMapping: List<String>? = null
) : ContextBase() {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy.
     */
    var tempMappedData: HttpDataProcess? = null

    /**
     * Null when rootDataStorePath is null; root "app" with path "user" gives "app.user", and a
     * null path gives "app".
     */
    val targetPath: String?
        get() = rootDataStorePath?.let { root ->
            if (dataStorePath != null) "$root.$dataStorePath" else root
        }
}
