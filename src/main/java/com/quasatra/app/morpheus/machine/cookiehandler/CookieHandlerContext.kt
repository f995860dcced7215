/*
 * Holds the working data for the cookie handler machine: the identity, error and timestamp fields
 * required by ContextBase, the data store paths, optional event names bound before and after
 * getting or setting a cookie, mapping lists and HTTP client options. Only error, targetPath and
 * tempMappedData can change after construction.
 */
package com.quasatra.app.morpheus.machine.cookiehandler

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.model.valueobject.HttpClientOptions

/**
 * Context data specific to the Cookie Handler machine
 */
data class CookieHandlerContext(
    override val id: String = "",
    override val parent: String = "",
    override val appGlobal: AppGlobal,
    override var error: String = "",
    override val timestamp: String = "",
    val channelName: String = "",
    val dataStorePath: String,
    val bindGetCookieEvent: String?,
    val bindGetCookieAfterEvent: String?,
    val bindSetCookieEvent: String?,
    val bindSetCookieAfterEvent: String?,
    val rootDataStorePath: String? = null,
    val dataMapping: List<String>? = null,
    val optionMapping: List<String>? = null,
    val options: HttpClientOptions? = null
) : ContextBase() {
    // Additional properties for targetPath and tempMappedData
    var targetPath: String? = null
    /**
     * Like targetPath, this is declared in the class body, so it is left out of equals, hashCode,
     * toString and copy, and a copy starts with both set to null.
     */
    var tempMappedData: CookieData? = null
}
