/*
 * Carries one cookie handler step's settings: a data store path, optional root path, nullable
 * names for events bound before and after getting or setting a cookie, optional mappings and HTTP
 * client options. The two mutable fields sit outside the constructor.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.machine.ContextBase
import com.quasatra.app.morpheus.machine.cookiehandler.CookieData
import com.quasatra.app.morpheus.model.valueobject.HttpClientOptions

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
    /**
     * Declared in the body, so the data class's equals, hashCode and copy ignore it, and copy()
     * resets it to null.
     */
    var targetPath: String? = null
    var tempMappedData: CookieData? = null
}
